// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.view.support;

import java.util.List;
import java.util.function.Function;

import javax.swing.table.AbstractTableModel;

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
}
