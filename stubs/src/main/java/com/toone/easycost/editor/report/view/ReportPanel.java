// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.report.view;

import com.toone.easycost.editor.cell.domain.CostFile;
import com.toone.easycost.editor.cell.domain.RptGroup;
import com.toone.easycost.editor.report.util.RptOperate;
import com.toone.easycost.editor.view.EditorMainContainer;
import com.toone.easycost.editor.view.support.ChildPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;

/** The reports (报表) panel: the cost file's reports, a viewer and its own zoom box. */
public class ReportPanel extends ChildPanel {
	protected JRViewer costJRViewer;
	private RptOperate rptOperate = new RptOperate(this);
	private List<RptGroup> rptGroupList = new ArrayList<RptGroup>();
	private final CostFile costFile;
	private final JList<String> reports;
	private final JComboBox<String> cmbZoom = new JComboBox<String>(new String[] { "50%", "75%", "100%", "150%", "200%" });
	private boolean edited;
	private AbstractAction printSetAction = new ReportAction("设置报表");
	private AbstractAction btnReloadAction = new ReportAction("刷新");
	private AbstractAction btnPrintAction = new ReportAction("打印");
	private AbstractAction btnSaveAction = new ReportAction("导出报表Excel");
	private AbstractAction btnViewAction = new ReportAction("预览");

	public ReportPanel(String name, int viewId, CostFile costFile) {
		super(name, viewId);
		this.costFile = costFile;
		costJRViewer = new JRViewer(name);
		reports = new JList<String>(costFile.getReports().toArray(new String[0]));
		btnPrintAction.setEnabled(false);
		reports.addListSelectionListener(e -> {
			costJRViewer.setReport(reports.getSelectedValue());
			btnPrintAction.setEnabled(costJRViewer.printAble());
		});
		cmbZoom.setEditable(true);
		cmbZoom.setSelectedItem("100%");
		cmbZoom.addActionListener(e -> {
			float zoom = JRViewer.ratio(cmbZoom.getSelectedItem());
			costJRViewer.setZoomRatio(zoom);
			EditorMainContainer.getEditorContainer().getMenuTools().changeReportCmbZoom(this, zoom);
		});
		add(cmbZoom, BorderLayout.NORTH);
		add(new JScrollPane(reports), BorderLayout.WEST);
		add(costJRViewer);
	}

	/** Whether the custom report tree is in use. */
	public boolean isEdited() {
		return edited;
	}

	public void setEdited(boolean edited) {
		this.edited = edited;
	}

	public void setNeedRefresh(boolean needRefresh) {
		System.out.println(getName() + " need refresh " + needRefresh);
	}

	/** Reloads the report groups of the cost file. */
	public void updateRptGroupList() {
		for (RptGroup group : costFile.getRptGroups()) {
			if (!rptGroupList.contains(group)) {
				rptGroupList.add(group);
			}
		}
	}

	public JComboBox<String> getCmbZoom() {
		return cmbZoom;
	}

	public Object getCurpagesize() {
		return costJRViewer.getPaperSize();
	}

	/** Saves the selected reports (or all of them) as a report group of the panel. */
	private void saveRptGroup() {
		updateRptGroupList();
		List<String> selected = reports.getSelectedValuesList();
		RptGroup group = new RptGroup("报表组" + (rptGroupList.size() + 1), selected.isEmpty() ? costFile.getReports() : selected);
		rptGroupList.add(group);
		System.out.println(getName() + " 保存报表组 " + group);
	}

	private class ReportAction extends AbstractAction {
		ReportAction(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {
			String report = costJRViewer.getReport();
			System.out.println(getName() + " " + getValue(NAME) + (report == null ? "" : " " + report));
		}
	}
}
