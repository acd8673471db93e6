// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.calc.view;

import com.toone.easycost.editor.cell.domain.CostFile;
import com.toone.easycost.editor.view.support.ChildPanel;
import com.toone.easycost.editor.view.support.PrintAction;
import com.toone.util.ui.fixrow.TFixedTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

/** The fee (取费) panel: the rate table and the fee template of the cost file. */
public class QFPanel extends ChildPanel {
	private TFixedTable projPropTable;
	private TFixedTable flTable;
	private TFixedTable qfTable;
	private TFixedTable qfTypeTable;
	private JButton saveTemp = new JButton(new PrintAction("取费", "保存到我的模板"));
	private JButton compareTemp = new JButton(new PrintAction("取费", "模板对比"));

	public QFPanel(CostFile costFile) {
		super("取费", 800);
		flTable = new TFixedTable(model(costFile.getRateHead(), costFile.getRates()));
		qfTable = new TFixedTable(model(new String[] { "编号", "名称", "计算基数", "费率(%)" }, costFile.getFees()));
		JPanel tables = new JPanel(new GridLayout(2, 1));
		tables.add(new JScrollPane(flTable));
		tables.add(new JScrollPane(qfTable));
		add(tables);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(saveTemp);
		buttons.add(compareTemp);
		add(buttons, BorderLayout.SOUTH);
	}

	/** A table model of the rows, numbers kept as numbers. */
	private static DefaultTableModel model(String[] head, List<String[]> rows) {
		DefaultTableModel model = new DefaultTableModel(head, 0);
		for (String[] row : rows) {
			Object[] cells = new Object[row.length];
			for (int i = 0; i < row.length; i++) {
				try {
					cells[i] = i == 0 ? row[i] : Double.valueOf(row[i]);
				} catch (NumberFormatException e) {
					cells[i] = row[i];
				}
			}
			model.addRow(cells);
		}
		return model;
	}
}
