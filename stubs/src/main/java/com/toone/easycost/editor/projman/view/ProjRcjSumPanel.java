// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.projman.view;

import com.toone.easycost.editor.cell.rcj.domain.RCJSpendCQEx;
import com.toone.easycost.editor.view.support.ChildPanel;

import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/** The project's materials (项目工料机). */
public class ProjRcjSumPanel extends ChildPanel {
	private final JTable table;

	public ProjRcjSumPanel(List<RCJSpendCQEx> materials) {
		super("项目工料机", 17);
		String[] cols = { "编码", "名称", "类型", "单位", "预算价" };
		table = new JTable(new AbstractTableModel() {
			public int getRowCount() {
				return materials.size();
			}

			public int getColumnCount() {
				return cols.length;
			}

			@Override
			public String getColumnName(int col) {
				return cols[col];
			}

			public Object getValueAt(int row, int col) {
				RCJSpendCQEx r = materials.get(row);
				Object[] v = { r.getCode(), r.getName(), r.getType(), r.getUnit(), r.getPrice() };
				return v[col];
			}
		});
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
