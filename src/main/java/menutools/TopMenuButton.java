/*
 * Tab button whose selected state drives its colours: selecting switches to the selected
 * background and font colour, deselecting restores the normal ones, and its id names the card it
 * stands for.
 */
package menutools;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * 顶部菜单栏的页签按钮，id对应工具条卡片
 * @see TopMenuPane
 */
public class TopMenuButton extends JButton {
	private String id;

	public TopMenuButton(String text, String id) {
		super(text);
		this.id = id;
		setFocusable(false);
		setContentAreaFilled(false);
		setOpaque(true);
		setBorder(new EmptyBorder(0, 12, 0, 12));
		// Calls the overridden setSelected so the unselected colours are applied from the start.
		setSelected(false);
	}

	@Override
	public void setSelected(boolean b) {
		super.setSelected(b);
		setBackground(b ? MenuToolConstants.seledbackcolor : MenuToolConstants.backcolor);
		setForeground(b ? MenuToolConstants.seledfontcolor : MenuToolConstants.fontcolor);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
