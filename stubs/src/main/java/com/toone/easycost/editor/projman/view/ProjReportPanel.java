// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.projman.view;

import com.toone.easycost.editor.cell.domain.CostFile;
import com.toone.easycost.editor.report.view.JRViewer;
import com.toone.easycost.editor.report.view.ReportPanel;

/** The project's reports (项目报表). */
public class ProjReportPanel extends ReportPanel {
	private JRViewer projJRViewer = costJRViewer;

	public ProjReportPanel(CostFile costFile) {
		super("项目报表", 18, costFile);
	}
}
