// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.util.ui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** Shared button behaviour: a hand cursor while the mouse is over an enabled button. */
public class TooneUISetting {
	private static final MouseListener BUTTON_MOUSE_LISTENER = new MouseAdapter() {
		@Override
		public void mouseEntered(MouseEvent e) {
			if (e.getComponent().isEnabled()) {
				e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		}

		@Override
		public void mouseExited(MouseEvent e) {
			e.getComponent().setCursor(Cursor.getDefaultCursor());
		}
	};

	public static MouseListener getButtonMouseListener() {
		return BUTTON_MOUSE_LISTENER;
	}
}
