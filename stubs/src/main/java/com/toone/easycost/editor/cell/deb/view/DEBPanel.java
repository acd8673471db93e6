// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.deb.view;

import com.toone.easycost.base.view.component.BaseAction;
import com.toone.easycost.base.view.component.JCheckBoxMenuItemEx;
import com.toone.easycost.base.view.component.JMenuEx;
import com.toone.easycost.editor.cell.deb.domain.ZMItemEntity;
import com.toone.easycost.editor.cell.domain.CostFile;
import com.toone.easycost.editor.view.support.ChildPanel;
import com.toone.easycost.editor.view.support.ListTableModel;
import com.toone.easycost.editor.view.support.PrintAction;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

/** The budget (预算书) editing panel: the cost file's items in a table. */
public class DEBPanel extends ChildPanel {
	public CostFile currCost;
	public ZMTable tableZM;
	private JMenuEx mJDSet = new JMenuEx("计算精度设置", "计算精度设置");
	private JCheckBoxMenuItemEx mBillLock;
	private BaseAction setFilterAction;
	private BaseAction clearFilterAction;
	private final Map<ZMItemEntity, Color> rowColors = new HashMap<ZMItemEntity, Color>();
	private Color color;
	private boolean applyFoot;
	private boolean autoLine;
	private final Action autoLineAction = new PrintAction(getName(), "动态行高") {
		@Override
		public void actionPerformed(ActionEvent e) {
			autoLine = !autoLine;
			super.actionPerformed(e);
		}
	};

	public DEBPanel(String name, int viewId, CostFile costFile) {
		super(name, viewId);
		currCost = costFile;
		tableZM = new ZMTable(costFile.getZmItemList().getItems());
		add(new JScrollPane(tableZM));
		mJDSet.add(new JMenuItem(new PrintAction(getName(), "设置当前文件精度")));
		mJDSet.add(new JMenuItem(new PrintAction(getName(), "系统计算精度")));
		mBillLock = new JCheckBoxMenuItemEx(new PrintAction(getName(), "清单锁定"));
		setFilterAction = new PrintAction(getName(), "自动筛选");
		clearFilterAction = new PrintAction(getName(), "清除筛选");
	}

	/** The bill-lock item the host hands to the ribbon when this panel becomes active. */
	public JCheckBoxMenuItemEx getBillLock() {
		return mBillLock;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setApplyFoot(boolean applyFoot) {
		this.applyFoot = applyFoot;
	}

	/** Colours the selected row. */
	public void colorChange(Color color) {
		ZMItemEntity zm = (ZMItemEntity) tableZM.getSelectedValue();
		if (zm != null) {
			rowColors.put(zm, color);
			tableZM.repaint();
			System.out.println(getName() + " colour " + zm.getNo() + " " + Integer.toHexString(color.getRGB()));
		}
	}

	public Action getAction(String key) {
		return "auto_line_action".equals(key) ? autoLineAction : null;
	}

	public boolean isAutoLine() {
		return autoLine;
	}

	/** Shows the items down to the given level (-1: all). */
	@Override
	public void changeViewLevel(int level) {
		super.changeViewLevel(level);
		tableZM.sorter.setRowFilter(level < 0 ? null : new RowFilter<ListTableModel<ZMItemEntity>, Integer>() {
			public boolean include(Entry<? extends ListTableModel<ZMItemEntity>, ? extends Integer> entry) {
				return tableZM.items.get(entry.getIdentifier()).getNo().split("\\.").length <= level;
			}
		});
	}

	/** The items table. */
	public class ZMTable extends JTable {
		private final List<ZMItemEntity> items;
		private final TableRowSorter<ListTableModel<ZMItemEntity>> sorter;

		ZMTable(List<ZMItemEntity> items) {
			this.items = items;
			ListTableModel<ZMItemEntity> model = new ListTableModel<ZMItemEntity>(items,
					new String[] { "编号", "名称", "单位", "工程量", "单价", "合价" },
					zm -> new Object[] { zm.getNo(), zm.getName(), zm.getUnit(), zm.getGcl(), zm.getUnitPrice(), zm.getTotalPrices() });
			setModel(model);
			sorter = new TableRowSorter<ListTableModel<ZMItemEntity>>(model);
			setRowSorter(sorter);
			setDefaultRenderer(Object.class, model.rowColors(rowColors));
		}

		/** The item of the selected row, or null. */
		public Object getSelectedValue() {
			int row = getSelectedRow();
			return row < 0 ? null : items.get(convertRowIndexToModel(row));
		}
	}
}
