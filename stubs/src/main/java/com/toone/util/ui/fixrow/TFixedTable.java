// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.util.ui.fixrow;

import com.toone.util.excel.ExcelUtil;
import com.toone.util.excel.IExcel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A table whose leading columns can be fixed at the left of its scroll pane while the
 * others scroll, and which exports itself to an .xls file.
 */
public class TFixedTable extends JTable {
	private JTable fixed;

	public TFixedTable(TableModel model) {
		super(model);
		setAutoResizeMode(AUTO_RESIZE_OFF);
	}

	/** Fixes the columns up to and including the given view column of the scrolling part; a negative column fixes none. */
	public void createFixedColumns(int col) {
		if (col >= 0 && fixed != null) {
			col += fixed.getColumnCount();
		}
		cancelFixedColumns();
		JScrollPane scroll = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
		if (col < 0 || col >= getColumnCount() - 1 || scroll == null) {
			return;
		}
		fixed = new JTable(getModel());
		fixed.setSelectionModel(getSelectionModel());
		fixed.setAutoCreateColumnsFromModel(false);
		while (fixed.getColumnCount() > 0) {
			fixed.removeColumn(fixed.getColumnModel().getColumn(0));
		}
		for (int i = 0; i <= col; i++) {
			TableColumn c = getColumnModel().getColumn(0);
			removeColumn(c);
			fixed.addColumn(c);
		}
		fixed.setPreferredScrollableViewportSize(fixed.getPreferredSize());
		scroll.setRowHeaderView(fixed);
		scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER, fixed.getTableHeader());
	}

	/** Puts the fixed columns back at the front of the table. */
	public void cancelFixedColumns() {
		if (fixed == null) {
			return;
		}
		int n = fixed.getColumnCount();
		for (int i = 0; i < n; i++) {
			TableColumn c = fixed.getColumnModel().getColumn(0);
			fixed.removeColumn(c);
			addColumn(c);
			moveColumn(getColumnCount() - 1, i);
		}
		JScrollPane scroll = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
		if (scroll != null) {
			scroll.setRowHeader(null);
			scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER, null);
		}
		fixed = null;
	}

	/** Asks for a file and writes the header and every row to it as an .xls workbook. */
	public void export2Excel() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Excel (.xls)", "xls"));
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		String path = chooser.getSelectedFile().getAbsolutePath();
		if (!path.endsWith(".xls")) {
			path += ".xls";
		}
		TableModel model = getModel();
		IExcel xls = ExcelUtil.createNew();
		xls.createSheet(new File(path).getName());
		xls.setCurrentSheet(0);
		for (int c = 0; c < model.getColumnCount(); c++) {
			xls.setString(0, c, model.getColumnName(c));
		}
		for (int r = 0; r < model.getRowCount(); r++) {
			for (int c = 0; c < model.getColumnCount(); c++) {
				Object v = model.getValueAt(r, c);
				if (v instanceof Number) {
					xls.setDouble(r + 1, c, ((Number) v).doubleValue());
				} else {
					xls.setString(r + 1, c, v == null ? "" : v.toString());
				}
			}
		}
		try (OutputStream out = new FileOutputStream(path)) {
			xls.writeTo(out);
			System.out.println("exported " + path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
