// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.ctrl;

import com.toone.easycost.editor.cell.domain.CostFile;

/** The open cost file. */
public class CostFileRuntime {
	private final CostFile costFile;

	public CostFileRuntime(CostFile costFile) {
		this.costFile = costFile;
	}

	public CostFile getCostFile() {
		return costFile;
	}
}
