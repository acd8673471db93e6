// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.deb.view.gcl.gclbook;

import com.toone.easycost.editor.view.support.PrintAction;

import javax.swing.Action;

/** The quantity book (工程量采集) of the quantities panel: its import, export and book actions. */
public class BookImpExpUtil {
	private final Action importAction = new PrintAction("工程量", "导入图纸库");
	private final Action exportAction = new PrintAction("工程量", "导出图纸库");
	private final Action gclbook = new PrintAction("工程量", "工程量采集");

	public Action getImportAction() {
		return importAction;
	}

	public Action getExportAction() {
		return exportAction;
	}

	public Action getGclbook() {
		return gclbook;
	}
}
