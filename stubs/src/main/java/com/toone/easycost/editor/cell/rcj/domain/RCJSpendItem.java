// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.rcj.domain;

/** A material (人材机) used by the cost file; adjusted (调差) or not. */
public class RCJSpendItem {
	protected final String[] f;

	/** Fields: code, name, type, unit, 定额价, 预算价, tax rate (%), adjusted. */
	public RCJSpendItem(String[] f) {
		this.f = f;
	}

	public boolean isTc() {
		return Boolean.parseBoolean(f[7]);
	}
}
