// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.util.ui.treetable.multi;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/** The host's "dynamic row height" setting; its save action toggles it. */
public class AutoResetRowHeight {
	private static final AutoResetRowHeight INSTANCE = new AutoResetRowHeight();
	private boolean selected;
	private final Action saveAction = new AbstractAction("动态行高") {
		public void actionPerformed(ActionEvent e) {
			selected = !selected;
			System.out.println("动态行高 " + selected);
		}
	};

	public static AutoResetRowHeight getInstance() {
		return INSTANCE;
	}

	public Action getSaveAction() {
		return saveAction;
	}

	public boolean isSelected() {
		return selected;
	}
}
