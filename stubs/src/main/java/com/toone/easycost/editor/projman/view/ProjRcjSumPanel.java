// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.projman.view;

import com.toone.easycost.editor.cell.rcj.domain.RCJSpendCQEx;
import com.toone.easycost.editor.view.support.ChildPanel;
import com.toone.easycost.editor.view.support.ListTableModel;

import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/** The project's materials (项目工料机). */
public class ProjRcjSumPanel extends ChildPanel {
	private final JTable table;

	public ProjRcjSumPanel(List<RCJSpendCQEx> materials) {
		super("项目工料机", 17);
		table = new JTable(new ListTableModel<RCJSpendCQEx>(materials, new String[] { "编码", "名称", "类型", "单位", "预算价" },
				r -> new Object[] { r.getCode(), r.getName(), r.getType(), r.getUnit(), r.getPrice() }));
		add(new JScrollPane(table));
	}

	private void selectAll() {
		table.selectAll();
	}

	private void reverseSelect() {
		for (int i = 0; i < table.getRowCount(); i++) {
			table.changeSelection(i, 0, true, false);
		}
	}

	private void query() {
		System.out.println("项目工料机 查询");
	}
}
