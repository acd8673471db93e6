// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.view.component;

import javax.swing.JMenu;

/** The host's menu, known by an id. */
public class JMenuEx extends JMenu {
	private final String id;

	public JMenuEx(String text, String id) {
		super(text);
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
