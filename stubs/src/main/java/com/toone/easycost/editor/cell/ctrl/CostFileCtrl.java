// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.ctrl;

import com.toone.easycost.editor.view.EditorMainContainer;

/** Which cost files the host has open. */
public class CostFileCtrl {
	public static boolean isOpenedCostFile(String costFileId) {
		return EditorMainContainer.getEditorContainer().getCostfileFrame().getCostFileRuntime().getCostFile().getId()
				.equals(costFileId);
	}
}
