// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.view.component;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/** The host's check box menu item. */
public class JCheckBoxMenuItemEx extends JCheckBoxMenuItem {
	public JCheckBoxMenuItemEx(Action action) {
		super(action);
	}
}
