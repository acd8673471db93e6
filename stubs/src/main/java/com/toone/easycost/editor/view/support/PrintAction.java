// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.view.support;

import com.toone.easycost.base.view.component.BaseAction;

import java.awt.event.ActionEvent;

/** An action of a host panel: performing it prints "<owner> <name>". */
public class PrintAction extends BaseAction {
	private final String owner;

	public PrintAction(String owner, String name) {
		super(name);
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		System.out.println(owner + " " + getValue(NAME));
	}
}
