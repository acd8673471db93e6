// Stand-in for the host program EasyCost: not the real code.
package com.toone.ec.cltc.view;

import com.toone.easycost.editor.cell.domain.CNJCParam;
import com.toone.easycost.editor.cell.domain.CostFile;
import com.toone.easycost.editor.cell.rcj.domain.RCJSpendCQEx;
import com.toone.easycost.editor.cell.rcj.domain.RCJSpendItem;
import com.toone.easycost.editor.view.support.ChildPanel;
import com.toone.easycost.editor.view.support.ListTableModel;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/** The price-difference (价差) panel: the materials with their price-difference parameters. */
public class CNJCPanel extends ChildPanel {
	private final TableDef tableDef = new TableDef();

	public CNJCPanel(CostFile costFile) {
		super("价差", 325);
		String[] cols = { "编码", "名称", "调差", tableDef.titleByName("fxxs"), tableDef.titleByName("yzcd1"),
				tableDef.titleByName("fxxs2") };
		add(new JScrollPane(new JTable(new ListTableModel<RCJSpendCQEx>(costFile.getRcjs(), cols, r -> {
			CNJCParam p = costFile.getCnjcMap().get(r);
			return new Object[] { r.getCode(), r.getName(), isTC(r) ? "是" : "否", p.fxxs, p.yzcd1, p.fxxs2 };
		}))));
	}

	public TableDef getTableDef() {
		return tableDef;
	}

	/** Whether the material's price difference is adjusted (调差). */
	public boolean isTC(RCJSpendItem item) {
		return item.isTc();
	}

	/** Asks for a number; NaN when cancelled or not a number. */
	public static double getBatchSetValue(String title) {
		String s = JOptionPane.showInputDialog(null, "请输入" + title, "设置" + title, JOptionPane.QUESTION_MESSAGE);
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	/** The columns of the table. */
	public static class TableDef {
		public String titleByName(String col) {
			switch (col) {
			case "fxxs": return "风险系数(%)";
			case "yzcd1": return "业主承担Ⅰ(%)";
			default: return "风险系数Ⅱ(%)";
			}
		}
	}
}
