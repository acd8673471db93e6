// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.rcj.domain;

/** A material as the summary table shows it. */
public class RCJSpendCQEx extends RCJSpendItem {
	private double decsPrice;

	public RCJSpendCQEx(String[] f) {
		super(f);
		decsPrice = getPrice();
	}

	public String getCode() {
		return f[0];
	}

	public String getName() {
		return f[1];
	}

	public String getType() {
		return f[2];
	}

	public String getUnit() {
		return f[3];
	}

	public double getDePrice() {
		return Double.parseDouble(f[4]);
	}

	public double getPrice() {
		return Double.parseDouble(f[5]);
	}

	public double getTaxRate() {
		return Double.parseDouble(f[6]);
	}

	public double getDecsPrice() {
		return decsPrice;
	}

	public void setDecsPrice(double decsPrice) {
		this.decsPrice = decsPrice;
	}
}
