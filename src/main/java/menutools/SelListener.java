package menutools;

import java.awt.event.MouseEvent;

/**
 * 顶部菜单按钮被选中时的监听
 * @see TopMenuPane, MenuToolBar
 */
public interface SelListener {
	void onSel(MouseEvent e);
}
