/*
 * Button that can own a popup menu, which is created up front when hasPopup is set, or lazily by
 * the first added item or separator; actionPerformed shows it just below the button. updateUI
 * installs ToolItemUI, which paints with the rolloverColor and pressedColor client properties and
 * the hasArrow flag set here.
 */
package menutools.toolbarcard;

import com.toone.util.ui.TooneUISetting;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuListener;

import menutools.MenuToolConstants;

public class ToolItem extends JButton implements ActionListener {

	protected JPopupMenu popup;
	/**
	 * ToolItemUI reads this on first paint and caches it, so a later change does not add or remove
	 * the arrow.
	 */
	public boolean hasArrow;

	public ToolItem(String text, Icon icon, boolean hasArrow) {
		this(text, icon, hasArrow, false);
	}

	public ToolItem(String text, Icon icon, boolean hasArrow, boolean hasPopup) {
		super(text, icon);
		putClientProperty("rolloverColor", UIManager.getColor("Button.hoverBoreground"));
		putClientProperty("pressedColor",MenuToolConstants.backcolor);
		setForeground(MenuToolConstants.toolitemcolor);
		this.hasArrow = hasArrow;
		if (hasPopup) {
			popup = new JPopupMenu();
		}
		addMouseListener(TooneUISetting.getButtonMouseListener());
	}

	@Override
	public void updateUI() {
		setUI(new ToolItemUI());
	}

	protected void configurePropertiesFromAction(Action a) {

	}

	public void showPopup() {
		// On a 60 by 65 button the popup's top-left corner goes to (30, 65), the middle of the
		// bottom edge; with no popup nothing happens.
		if (popup != null) {
			Rectangle b = getBounds();
			int y = b.height;
			int x = b.width / 2;
			popup.show(this, x, y);
		}
	}

	public void addPopupMenuItem(JMenuItem item) {
		if (popup == null)
			popup = new JPopupMenu();
		popup.add(item);
	}

	public void addSeparator() {
		if (popup == null)
			popup = new JPopupMenu();
		popup.addSeparator();
	}

	/**
	 * Unlike the add methods, this does not create a popup, so on an item without one the listener
	 * is dropped.
	 */
	public void addPopupMenuListener(PopupMenuListener l) {
		if (popup != null)
			popup.addPopupMenuListener(l);
	}

	public void clearItems() {
		if (popup != null) {
			popup.removeAll();
		}
	}

	public void removeItem(String name) {
		if (popup != null) {
			int c = popup.getComponentCount();
			Component target = null;
			// Scans from the last component backwards and removes at most one, the last match: a
			// check-box item whose text equals name, or any component whose name equals it; name
			// must not be null.
			for (int i = c - 1; i >= 0; i--) {
				Component cc = popup.getComponent(i);
				if (cc instanceof JCheckBoxMenuItem) {
					JCheckBoxMenuItem a = (JCheckBoxMenuItem) cc;
					String text = a.getText();
					if (name.equals(text)) {
						target = a;
						break;
					}
				}
				if (name.equals(cc.getName())) {
					target = cc;
					break;
				}
			}
			if (target != null)
				popup.remove(target);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		showPopup();
	}

	public JPopupMenu getPopup() {
		return popup;
	}
}
