// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.deb.view.gcl.gclbook;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/** The quantity book (工程量采集) of the quantities panel: its import, export and book actions. */
public class BookImpExpUtil {
	private final Action importAction = new BookAction("导入图纸库");
	private final Action exportAction = new BookAction("导出图纸库");
	private final Action gclbook = new BookAction("工程量采集");

	public Action getImportAction() {
		return importAction;
	}

	public Action getExportAction() {
		return exportAction;
	}

	public Action getGclbook() {
		return gclbook;
	}

	private static class BookAction extends AbstractAction {
		BookAction(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {
			System.out.println("工程量 " + getValue(NAME));
		}
	}
}
