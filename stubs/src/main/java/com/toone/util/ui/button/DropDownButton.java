// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.util.ui.button;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/** A button with an arrow beside it; the arrow drops the button's menu down. */
public class DropDownButton extends JPanel {
	protected AbstractButton real;
	protected AbstractButton arrow;
	private final JPopupMenu popMenu = new JPopupMenu();

	public DropDownButton(AbstractButton real, Action... actions) {
		super(new BorderLayout(0, 0));
		this.real = real;
		this.arrow = new JButton("▾");
		arrow.setFocusable(false);
		arrow.setContentAreaFilled(false);
		arrow.setMargin(new Insets(0, 2, 0, 2));
		for (Action a : actions) {
			if (a != null) {
				popMenu.add(a);
			}
		}
		arrow.addActionListener(e -> popMenu.show(this, 0, getHeight()));
		init();
	}

	protected void init() {
		add(real, BorderLayout.CENTER);
		add(arrow, BorderLayout.EAST);
	}

	/** A disabled drop-down button disables its button and its arrow. */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		real.setEnabled(enabled);
		arrow.setEnabled(enabled);
	}

	public AbstractButton getRealButton() {
		return real;
	}

	public JPopupMenu getPopMenu() {
		return popMenu;
	}
}
