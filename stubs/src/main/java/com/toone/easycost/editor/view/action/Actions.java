// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.view.action;

import com.toone.easycost.editor.view.support.PrintAction;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

/** The host's commands, one named action per key; performing one prints "action <key>". */
public class Actions {
	private final Map<String, Action> actions = new HashMap<String, Action>();
	public Action redoAction = getAction("redoAction");
	public Action qqAction = getAction("qqAction");
	public Action checkProblemAction = getAction("checkProblemAction");
	public Action cltcAction2 = getAction("cltcAction2");

	public Action getAction(String key) {
		return actions.computeIfAbsent(key, k -> new PrintAction("action", k));
	}
}
