/*
 * Tab strip that attaches one shared press handler to each TopMenuButton added to it; a press
 * selects that button, deselects the other tab buttons, and forwards the event to the listener
 * when one is set.
 */
package menutools;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * 顶部菜单栏：页签按钮及快捷按钮，按下页签按钮时通知SelListener
 * @see MenuToolsImpl, TopMenuButton
 */
public class TopMenuPane extends JPanel {
	private SelListener selListener;

	/**
	 * The handler is attached only to TopMenuButton instances, so the cast of the event source
	 * holds.
	 */
	private final MouseAdapter pressed = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			TopMenuButton button = (TopMenuButton) e.getSource();
			for (Component c : getComponents()) {
				if (c instanceof TopMenuButton) {
					((TopMenuButton) c).setSelected(c == button);
				}
			}
			if (selListener != null) {
				selListener.onSel(e);
			}
		}
	};

	public TopMenuPane() {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setBackground(MenuToolConstants.backcolor);
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		// Overriding addImpl catches every add overload, so each added tab button gets the press
		// handler.
		super.addImpl(comp, constraints, index);
		if (comp instanceof TopMenuButton) {
			comp.addMouseListener(pressed);
		}
	}

	public void setSelListener(SelListener selListener) {
		this.selListener = selListener;
	}
}
