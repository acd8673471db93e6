// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.view;

import com.toone.easycost.editor.calc.view.QFPanel;
import com.toone.easycost.editor.cell.ctrl.CostFileRuntime;
import com.toone.easycost.editor.cell.deb.view.DEBPanel;
import com.toone.easycost.editor.cell.deb.view.GCSLPanel;
import com.toone.easycost.editor.cell.domain.CostFile;
import com.toone.easycost.editor.cell.rcj.view.RCJSumPanel;
import com.toone.easycost.editor.cell.tj.view.FTPanel;
import com.toone.easycost.editor.cell.tj.view.TJPanel;
import com.toone.easycost.editor.cell.xmzj.view.XMZJPanel;
import com.toone.easycost.editor.report.view.ReportPanel;
import com.toone.easycost.editor.view.EditorMainContainer;
import com.toone.ec.cltc.view.CNJCPanel;

/** The open cost file and its panels. */
public class CostfileFrame {
	private final CostFileRuntime runtime;
	private final DEBPanel debPanel;
	private final XMZJPanel xmzjPanel;
	private final GCSLPanel gcslPanel;
	private final TJPanel tjPanel;
	private final FTPanel ftPanel = new FTPanel();
	private final QFPanel qfPanel;
	private final RCJSumPanel rcjSumPanel;
	private final ReportPanel reportPanel;
	private final CNJCPanel cnjcPanel;

	public CostfileFrame(CostFile costFile) {
		runtime = new CostFileRuntime(costFile);
		debPanel = new DEBPanel("预算书", 200, costFile);
		xmzjPanel = new XMZJPanel(costFile);
		gcslPanel = new GCSLPanel(costFile);
		tjPanel = new TJPanel(runtime);
		qfPanel = new QFPanel(costFile);
		rcjSumPanel = new RCJSumPanel(costFile.getRcjs());
		reportPanel = new ReportPanel("报表", 400, costFile);
		cnjcPanel = new CNJCPanel(costFile);
	}

	public CostFileRuntime getCostFileRuntime() {
		return runtime;
	}

	/** The budget panel of the active view: the 统一组价 one while that view is active. */
	public DEBPanel getDebPanel() {
		return EditorMainContainer.getEditorContainer().getActivePanel() == xmzjPanel ? xmzjPanel : debPanel;
	}

	public XMZJPanel getXmzjPanel() {
		return xmzjPanel;
	}

	public GCSLPanel getGCSLPanel() {
		return gcslPanel;
	}

	public TJPanel getTjPanel() {
		return tjPanel;
	}

	public FTPanel getFtPanel() {
		return ftPanel;
	}

	public QFPanel getQfPanel() {
		return qfPanel;
	}

	public RCJSumPanel getRcjSumPanel() {
		return rcjSumPanel;
	}

	public ReportPanel getReportPanel() {
		return reportPanel;
	}

	public CNJCPanel getCnjcPanel() {
		return cnjcPanel;
	}
}
