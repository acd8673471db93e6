// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.view.component;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/** The host's actions: a name, and optionally an icon, an accelerator, a description and a command. */
public abstract class BaseAction extends AbstractAction {
	public BaseAction(String name) {
		super(name);
	}

	public BaseAction(String name, Icon icon) {
		super(name, icon);
	}

	public BaseAction(String name, Icon icon, KeyStroke accelerator, String description, String command) {
		super(name, icon);
		putValue(ACCELERATOR_KEY, accelerator);
		putValue(SHORT_DESCRIPTION, description);
		putValue(ACTION_COMMAND_KEY, command);
	}
}
