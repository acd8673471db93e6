// Stand-in for the host's look and feel (com.toone): not the real code.
package com.toone.laf.button;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/** Button UI that paints a rollover background before the button. */
public class TButtonUI extends BasicButtonUI {
	@Override
	public void paint(Graphics g, JComponent c) {
		AbstractButton b = (AbstractButton) c;
		if (b.getModel().isRollover()) {
			paintRollover(g, b);
		}
		super.paint(g, c);
	}

	protected void paintRollover(Graphics g, AbstractButton c) {
	}
}
