// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.view.support;

import java.awt.Color;
import java.awt.Component;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/** A table of a list: one row per element, its cells worked out from the element. */
public class ListTableModel<T> extends AbstractTableModel {
	private final List<T> rows;
	private final String[] cols;
	private final Function<T, Object[]> cells;

	public ListTableModel(List<T> rows, String[] cols, Function<T, Object[]> cells) {
		this.rows = rows;
		this.cols = cols;
		this.cells = cells;
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return cols.length;
	}

	@Override
	public String getColumnName(int col) {
		return cols[col];
	}

	public Object getValueAt(int row, int col) {
		return cells.apply(rows.get(row))[col];
	}

	/** A renderer painting each unselected row in the colour given to its element. */
	public TableCellRenderer rowColors(Map<T, Color> colors) {
		return new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean focus, int row, int col) {
				Component c = super.getTableCellRendererComponent(t, v, sel, focus, row, col);
				Color bg = colors.get(rows.get(t.convertRowIndexToModel(row)));
				if (!sel) {
					c.setBackground(bg != null ? bg : t.getBackground());
				}
				return c;
			}
		};
	}
}
