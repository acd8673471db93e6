// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.domain;

import java.util.List;

/** A named group of reports. */
public class RptGroup {
	private final String name;
	private final List<String> reports;

	public RptGroup(String name, List<String> reports) {
		this.name = name;
		this.reports = reports;
	}

	@Override
	public String toString() {
		return name + " " + reports;
	}
}
