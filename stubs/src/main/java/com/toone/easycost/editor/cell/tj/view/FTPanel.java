// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.tj.view;

import com.toone.easycost.editor.view.support.ChildPanel;
import com.toone.easycost.editor.view.support.PrintAction;
import com.toone.util.ui.menu.JPopupMenuEx;

import javax.swing.AbstractAction;
import javax.swing.JLabel;

/** The cost allocation (分摊) panel: its steps, sources and targets have right-click menus. */
public class FTPanel extends ChildPanel {
	private final JPopupMenuEx popFTList = menu("新增分摊步骤", "删除分摊步骤", "按当前比例重新分摊", "按清单金额比重分摊",
			"按集中拌混凝土(水泥)用量分摊", "按沥青混合料用量分摊");
	private final JPopupMenuEx popFrom = menu("新增分摊源", "删除分摊源");
	private final JPopupMenuEx popTo = menu("新增分摊目标", "删除分摊目标");

	public FTPanel() {
		super("分摊", 700);
		JLabel steps = new JLabel("分摊步骤");
		steps.setComponentPopupMenu(popFTList);
		add(steps);
	}

	private JPopupMenuEx menu(String... names) {
		JPopupMenuEx menu = new JPopupMenuEx();
		for (String name : names) {
			PrintAction action = new PrintAction("分摊", name);
			action.putValue(AbstractAction.SHORT_DESCRIPTION, "分摊：" + name);
			menu.add(action);
		}
		return menu;
	}

	public JPopupMenuEx getPopFTList() {
		return popFTList;
	}

	public JPopupMenuEx getPopFrom() {
		return popFrom;
	}

	public JPopupMenuEx getPopTo() {
		return popTo;
	}
}
