// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.report.view;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/** Shows a report at a zoom ratio on a paper size. */
public class JRViewer extends JLabel implements IRptViewer {
	private final String name;
	private float zoom = 1f;
	private String paperSize = "A4";
	private String report;

	public JRViewer(String name) {
		this.name = name;
		show("");
	}

	private void show(String what) {
		setText(name + "  " + (report == null ? "" : report + "  ") + Math.round(zoom * 100) + "%  " + paperSize);
		if (!what.isEmpty()) {
			System.out.println(name + " " + what);
		}
	}

	/** Shows a report (null: none). */
	public void setReport(String report) {
		this.report = report;
		show("");
	}

	public String getReport() {
		return report;
	}

	/** Whether a report is shown. */
	public boolean printAble() {
		return report != null;
	}

	public void btnViewActionPerformed(ActionEvent e) {
		show("预览 " + report);
	}

	/** Zooms to the ratio chosen in the zoom box that sent the event. */
	public void cmbZoomActionPerformed(ActionEvent e) {
		Object item = ((JComboBox<?>) e.getSource()).getSelectedItem();
		try {
			setZoomRatio(ratio(item));
		} catch (NumberFormatException ex) {
			show("zoom " + item + " is not a ratio");
		}
	}

	/** The ratio of a zoom-box item such as "150%": 1.5. */
	static float ratio(Object item) {
		return Float.parseFloat(item.toString().replace("%", "").trim()) / 100;
	}

	public void setZoomRatio(float zoom) {
		this.zoom = zoom;
		show("zoom " + zoom);
	}

	public void setSelectedPaperSize(String paperSize) {
		this.paperSize = paperSize;
		show("paper " + paperSize);
	}

	public String getPaperSize() {
		return paperSize;
	}
}
