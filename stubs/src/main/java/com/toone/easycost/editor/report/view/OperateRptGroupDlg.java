// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.report.view;

import com.toone.easycost.editor.cell.domain.RptGroup;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

/** Lists a report panel's report groups. */
public class OperateRptGroupDlg extends JDialog {
	public OperateRptGroupDlg(Frame owner, ReportPanel panel, List<RptGroup> groups) {
		super(owner, "维护报表组 - " + panel.getName());
		add(new JScrollPane(new JList<RptGroup>(groups.toArray(new RptGroup[0]))));
		JButton close = new JButton("关闭");
		close.addActionListener(e -> dispose());
		add(close, BorderLayout.SOUTH);
		setSize(360, 240);
		setLocationRelativeTo(owner);
		setVisible(true);
	}
}
