// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.rcj.view;

import com.toone.easycost.base.view.component.JMenuItemEx;
import com.toone.easycost.editor.cell.rcj.domain.RCJSpendCQEx;
import com.toone.easycost.editor.view.support.ChildPanel;
import com.toone.easycost.editor.view.support.ListTableModel;
import com.toone.easycost.editor.view.support.PrintAction;
import com.toone.util.ui.menu.JPopupMenuEx;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

/** The material summary (工料机汇总) panel: the cost file's materials in a table. */
public class RCJSumPanel extends ChildPanel {
	private final SpendTable tableSpend;
	private JPopupMenu filterGljPopupMenu = new JPopupMenu();
	private JPopupMenuEx popSum = new JPopupMenuEx();
	public Action batCalcAction = new PrintAction("工料机汇总", "批量计算运杂费");

	public RCJSumPanel(List<RCJSpendCQEx> materials) {
		super("工料机汇总", 300);
		tableSpend = new SpendTable(new ArrayList<RCJSpendCQEx>(materials));
		add(new JScrollPane(tableSpend));
		for (String type : new String[] { "全部", "人工", "材料", "机械" }) {
			filterGljPopupMenu.add(new PrintAction("工料机汇总", "显示" + type) {
				@Override
				public void actionPerformed(ActionEvent e) {
					tableSpend.sorter.setRowFilter("全部".equals(type) ? null : RowFilter.regexFilter("^" + type + "$", 2));
					super.actionPerformed(e);
				}
			});
		}
		JMenu all = new JMenu("全选");
		all.add(new PrintAction("工料机汇总", "全选所有工料机") {
			@Override
			public void actionPerformed(ActionEvent e) {
				tableSpend.selectAll();
				super.actionPerformed(e);
			}
		});
		JMenu inverse = new JMenu("反选");
		inverse.add(new PrintAction("工料机汇总", "反选所有工料机") {
			@Override
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < tableSpend.getRowCount(); i++) {
					tableSpend.changeSelection(i, 0, true, false);
				}
				super.actionPerformed(e);
			}
		});
		JMenu mult = new JMenu("单价*系数");
		mult.add(new PrintAction("工料机汇总", "选中工料机单价*系数"));
		mult.add(new PrintAction("工料机汇总", "所有工料机单价*系数"));
		JMenu price = new JMenu("原价=预算价");
		price.add(new PrintAction("工料机汇总", "选中工料机原价=预算价"));
		price.add(new PrintAction("工料机汇总", "所有工料机原价=预算价"));
		popSum.add(all);
		popSum.add(inverse);
		popSum.add(mult);
		popSum.add(price);
		popSum.add(new PrintAction("工料机汇总", "设置甲供材料"));
		tableSpend.setComponentPopupMenu(popSum);
	}

	/** Colours the selected materials. */
	public void colorChange(Color color) {
		for (RCJSpendCQEx rcj : tableSpend.getSelectedValues()) {
			tableSpend.colors.put(rcj, color);
			System.out.println("工料机汇总 colour " + rcj.getName() + " " + Integer.toHexString(color.getRGB()));
		}
	}

	public SpendTable getTableSpend() {
		return tableSpend;
	}

	/** Merges the selected materials into the one the chosen menu item carries. */
	public ActionListener getMergerActionListerner() {
		return e -> {
			RCJSpendCQEx target = (RCJSpendCQEx) ((JMenuItemEx) e.getSource()).getValue();
			List<RCJSpendCQEx> merged = tableSpend.getSelectedValues();
			merged.remove(target);
			tableSpend.values.removeAll(merged);
			tableSpend.model.fireTableDataChanged();
			for (RCJSpendCQEx rcj : merged) {
				System.out.println("工料机汇总 合并 " + rcj.getName() + " 为 " + target.getName());
			}
		};
	}

	/** The materials table. */
	public static class SpendTable extends JTable {
		private final List<RCJSpendCQEx> values;
		private final Map<RCJSpendCQEx, Color> colors = new HashMap<RCJSpendCQEx, Color>();
		private final ListTableModel<RCJSpendCQEx> model;
		private final TableRowSorter<ListTableModel<RCJSpendCQEx>> sorter;

		SpendTable(List<RCJSpendCQEx> values) {
			this.values = values;
			model = new ListTableModel<RCJSpendCQEx>(values, new String[] { "编码", "名称", "类型", "单位", "定额价", "预算价", "除税价" },
					r -> new Object[] { r.getCode(), r.getName(), r.getType(), r.getUnit(), r.getDePrice(), r.getPrice(),
							r.getDecsPrice() });
			setModel(model);
			sorter = new TableRowSorter<ListTableModel<RCJSpendCQEx>>(model);
			setRowSorter(sorter);
			setDefaultRenderer(Object.class, model.rowColors(colors));
		}

		/** All materials of the table. */
		public List<RCJSpendCQEx> getValues() {
			return values;
		}

		/** The selected materials, in row order. */
		public List<RCJSpendCQEx> getSelectedValues() {
			List<RCJSpendCQEx> list = new ArrayList<RCJSpendCQEx>();
			for (int row : getSelectedRows()) {
				list.add(values.get(convertRowIndexToModel(row)));
			}
			return list;
		}
	}
}
