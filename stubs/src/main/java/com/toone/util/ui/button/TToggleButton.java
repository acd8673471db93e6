// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.util.ui.button;

import javax.swing.JToggleButton;

/** The host's toggle button. */
public class TToggleButton extends JToggleButton {
	public TToggleButton(String text) {
		super(text);
		setFocusable(false);
	}
}
