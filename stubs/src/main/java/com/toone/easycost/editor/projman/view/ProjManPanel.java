// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.projman.view;

import com.toone.easycost.editor.cell.domain.CostFile;

/** The project manager: its tree, its materials and its reports. */
public class ProjManPanel {
	private final ProjStructPanel projStructPanel = new ProjStructPanel();
	private final ProjRcjSumPanel projRcjSumPanel;
	private final ProjReportPanel projReportPanel;

	public ProjManPanel(CostFile costFile) {
		projRcjSumPanel = new ProjRcjSumPanel(costFile.getRcjs());
		projReportPanel = new ProjReportPanel(costFile);
	}

	public ProjStructPanel getProjStructPanel() {
		return projStructPanel;
	}

	public ProjRcjSumPanel getProjRcjSumPanel() {
		return projRcjSumPanel;
	}

	public ProjReportPanel getProjReportPanel() {
		return projReportPanel;
	}
}
