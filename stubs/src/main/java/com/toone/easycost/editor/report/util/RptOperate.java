// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.report.util;

import com.toone.easycost.editor.report.view.ReportPanel;

/** Report operations of a report panel: import, export and which report tree it shows. */
public class RptOperate {
	private final ReportPanel panel;

	public RptOperate(ReportPanel panel) {
		this.panel = panel;
	}

	public void importRptItem() {
		System.out.println(panel.getName() + " 导入报表");
	}

	public void exportRptItem() {
		System.out.println(panel.getName() + " 导出报表");
	}

	/** Switches to the custom report tree. */
	public void selfDefReportTree() {
		panel.setEdited(true);
		System.out.println(panel.getName() + " 自定义报表");
	}

	/** Switches to the standard report tree. */
	public void standerReportTree() {
		panel.setEdited(false);
		System.out.println(panel.getName() + " 标准报表");
	}
}
