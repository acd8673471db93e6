/*
 * Paints ToolItem buttons: the whole area is filled with the rolloverColor client property while
 * rolled over and with pressedColor while pressed, then the text is drawn and a drop-arrow icon
 * follows it when the item has an arrow. Fills start at (0, 0) and use the bounds' width and
 * height because painting is in the component's own coordinates.
 */
package menutools.toolbarcard;

import com.toone.laf.button.TButtonUI;
import com.toone.util.ui.icon.IconFactory;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import sun.swing.SwingUtilities2;

public class ToolItemUI extends TButtonUI {

	protected ImageIcon icon = IconFactory
			.getIcon("edit/other/arrow-drop.png");

	protected Boolean hasArrow;

	protected void paintRollover(Graphics g, AbstractButton c) {
		Color color = (Color) c.getClientProperty("rolloverColor");
		if (color != null && c.getModel().isRollover()) {
			Color pre = g.getColor();
			g.setColor(color);
			Rectangle rects = c.getBounds();
			g.fillRect(0, 0, rects.width, rects.height);
			g.setColor(pre);
		}
	}

	protected void paintButtonPressed(Graphics g, AbstractButton b) {
		Color color = (Color) b.getClientProperty("pressedColor");
		if (color != null) {
			g.setColor(color);
			Rectangle rects = b.getBounds();
			g.fillRect(0, 0, rects.width, rects.height);
		}
	}

	protected void paintText(Graphics g, JComponent c, Rectangle textRect,
			String text) {
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		FontMetrics fm = SwingUtilities2.getFontMetrics(c, g);
		int mnemonicIndex = b.getDisplayedMnemonicIndex();

		int x, y;
		/*
		 * Draw the text
		 */
		if (model.isEnabled()) {
			g.setColor(b.getForeground());
			x = textRect.x + getTextShiftOffset();
			y = textRect.y + fm.getAscent() + getTextShiftOffset();
			SwingUtilities2.drawStringUnderlineCharAt(c, g, text,
					mnemonicIndex, x, y);
		} else {
			// Disabled text is drawn twice, first brighter and then darker one pixel up and left,
			// and without the pressed shift offset.
			x = textRect.x;
			y = textRect.y + fm.getAscent();
			g.setColor(b.getBackground().brighter());
			SwingUtilities2
					.drawStringUnderlineCharAt(c, g, text, mnemonicIndex, x, y);
			g.setColor(b.getBackground().darker());
			SwingUtilities2.drawStringUnderlineCharAt(c, g, text, mnemonicIndex,
					x - 1, y - 1);
		}

		// Read once per UI instance and kept; the cast means this UI only paints ToolItem
		// components.
		hasArrow = hasArrow == null ? ((ToolItem) c).hasArrow : hasArrow;
		int verticalTextPosition = b.getVerticalTextPosition();
		if (hasArrow) {
			int w = SwingUtilities2.stringWidth(c, fm, text);
			// With the text below the icon, the arrow sits near the text centre: text 40 wide
			// gives w = 20 - 7 = 13, so the icon goes at x + 13, two pixels under the baseline y.
			if (SwingConstants.BOTTOM == verticalTextPosition) {
				w /= 2;
				w -= 7;
				icon.paintIcon(c, g, x + w, y + 2);
			} else {
				// Otherwise it sits 3 pixels right of the text end, raised half the text height
				// above the baseline.
				icon.paintIcon(c, g, x + w + 3, y - textRect.height / 2);
			}
		}
	}

}
