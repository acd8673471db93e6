// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.util.ui.component;

import com.toone.util.ui.button.DropDownButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A fill-colour button, its icon underlined with the current colour: pressing it applies that
 * colour, its arrow drops down the colours to choose from (standard ones, then the recent ones).
 */
public class ColorPicker {
	private static final Color[] STANDARD = { Color.YELLOW, Color.RED, Color.GREEN, Color.CYAN, Color.ORANGE,
			Color.PINK, Color.LIGHT_GRAY, Color.WHITE };
	private static final List<Color> RECENT = new ArrayList<Color>();

	private final ColorChangeListener listener;
	private final DropDownButton fontColorBtn;
	private Color btnColor = Color.YELLOW;

	public interface ColorChangeListener {
		void colorChange(Color color);
	}

	public ColorPicker(Component owner, Icon icon, ColorChangeListener listener) {
		this.listener = listener;
		JButton real = new JButton(icon) {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				Icon ic = getIcon();
				if (ic != null) {
					int y = (getHeight() - ic.getIconHeight()) / 2 + getColorImageY(ic.getIconHeight());
					g.setColor(btnColor);
					g.fillRect(getInsets().left, y, ic.getIconWidth(), getColorIconHeight());
				}
			}
		};
		real.setContentAreaFilled(false);
		real.addActionListener(e -> this.listener.colorChange(btnColor));
		fontColorBtn = new DropDownButton(real);
		refreshRecentlyColors();
	}

	protected int getColorIconHeight() {
		return 4;
	}

	protected int getColorImageY(int height) {
		return height - getColorIconHeight();
	}

	public boolean isApplyFoot() {
		return false;
	}

	public Color getBtnColor() {
		return btnColor;
	}

	public DropDownButton getFontColorBtn() {
		return fontColorBtn;
	}

	/** Rebuilds the drop-down: the standard colours, then the recent choices. */
	public void refreshRecentlyColors() {
		JPopupMenu menu = fontColorBtn.getPopMenu();
		menu.removeAll();
		for (Color c : STANDARD) {
			menu.add(colorItem(c));
		}
		if (!RECENT.isEmpty()) {
			menu.addSeparator();
			for (Color c : RECENT) {
				menu.add(colorItem(c));
			}
		}
	}

	private JMenuItem colorItem(Color color) {
		JMenuItem item = new JMenuItem(String.format("#%06X", color.getRGB() & 0xffffff), new Swatch(color));
		item.addActionListener(e -> choose(color));
		return item;
	}

	private void choose(Color color) {
		btnColor = color;
		RECENT.remove(color);
		RECENT.add(0, color);
		while (RECENT.size() > 5) {
			RECENT.remove(RECENT.size() - 1);
		}
		refreshRecentlyColors();
		fontColorBtn.repaint();
		listener.colorChange(color);
	}

	private static class Swatch implements Icon {
		private final Color color;

		Swatch(Color color) {
			this.color = color;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(color);
			g.fillRect(x, y, 14, 14);
			g.setColor(Color.GRAY);
			g.drawRect(x, y, 13, 13);
		}

		public int getIconWidth() {
			return 14;
		}

		public int getIconHeight() {
			return 14;
		}
	}
}
