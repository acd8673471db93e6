// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.tj.view;

import com.toone.easycost.editor.cell.ctrl.CostFileRuntime;
import com.toone.easycost.editor.cell.deb.domain.ZMItemEntity;
import com.toone.easycost.editor.view.support.ChildPanel;
import com.toone.easycost.editor.view.support.ListTableModel;
import com.toone.easycost.editor.view.support.PrintAction;
import com.toone.util.ui.button.DropDownButton;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/** The price adjustment (调价) panel: the cost file's items with their adjustment coefficients. */
public class TJPanel extends ChildPanel {
	private final CostFileRuntime runtime;
	private final TJTable tableTJ;
	private DropDownButton ftSpendBtn;
	private final Action reverseAdjustAction = new PrintAction("调价", "反调设置");

	public TJPanel(CostFileRuntime runtime) {
		super("调价", 600);
		this.runtime = runtime;
		tableTJ = new TJTable();
		ftSpendBtn = new DropDownButton(new JButton(new PrintAction("调价", "反调消耗")), new PrintAction("调价", "按人工反调消耗"),
				new PrintAction("调价", "按材料反调消耗"));
		add(ftSpendBtn, BorderLayout.NORTH);
		add(new JScrollPane(tableTJ));
	}

	public TJTable getTableTJ() {
		return tableTJ;
	}

	public CostFileRuntime getCostFileRuntime() {
		return runtime;
	}

	public Action getReverseAdjustAction() {
		return reverseAdjustAction;
	}

	/** The adjustment table; its root is the cost file. */
	public class TJTable extends JTable {
		TJTable() {
			setModel(new ListTableModel<ZMItemEntity>(runtime.getCostFile().getZmItemList().getItems(),
					new String[] { "编号", "名称", "人工", "材料", "机械", "费率", "单价", "调前单价", "调后单价" },
					zm -> new Object[] { zm.getNo(), zm.getName(), zm.getTjrgxs(), zm.getTjclxs(), zm.getTjjxxs(),
							zm.getTjflxs(), zm.getTjdjxs(), zm.getOldUnitPrice(), zm.getUnitPrice() }));
		}

		public Object getRoot() {
			return runtime.getCostFile().getName();
		}
	}
}
