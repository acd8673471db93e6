// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.domain;

import java.util.List;

/** The audit of a cost file and its details. */
public class AuditCostFile {
	private final CostFile costFile;
	private final List<String> details;

	public AuditCostFile(CostFile costFile, List<String> details) {
		this.costFile = costFile;
		this.details = details;
	}

	public CostFile getCostFile() {
		return costFile;
	}

	public List<String> getAuditDetailInfos() {
		return details;
	}
}
