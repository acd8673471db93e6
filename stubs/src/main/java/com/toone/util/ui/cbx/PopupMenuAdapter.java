// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.util.ui.cbx;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/** A popup menu listener that does nothing until overridden. */
public class PopupMenuAdapter implements PopupMenuListener {
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
