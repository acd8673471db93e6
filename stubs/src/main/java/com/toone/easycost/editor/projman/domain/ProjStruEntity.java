// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.projman.domain;

/** A node of the project tree. */
public class ProjStruEntity {
	private final String name;

	public ProjStruEntity(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
