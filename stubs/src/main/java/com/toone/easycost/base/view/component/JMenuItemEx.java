// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.view.component;

import javax.swing.JMenuItem;

/** A menu item carrying a value. */
public class JMenuItemEx extends JMenuItem {
	private Object value;

	public JMenuItemEx(String text) {
		super(text);
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
