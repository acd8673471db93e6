// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.projman.domain;

/** A cost file in the project tree. */
public class EditorCellEntity extends ProjStruEntity {
	private final String costFileId;
	private final boolean audit;

	public EditorCellEntity(String costFileId, String name, boolean audit) {
		super(name);
		this.costFileId = costFileId;
		this.audit = audit;
	}

	public String getCostFileId() {
		return costFileId;
	}

	public boolean isAudit() {
		return audit;
	}
}
