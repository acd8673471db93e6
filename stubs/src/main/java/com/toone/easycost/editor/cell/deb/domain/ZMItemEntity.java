// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.deb.domain;

/** An item of the cost file (bill item, 定额 or 工料机), read from the data file. */
public class ZMItemEntity {
	private final String no, name, unit, note;
	private final double gcl, tjrgxs, tjclxs, tjjxxs, tjflxs, tjdjxs, oldUnitPrice, unitPrice;
	private final boolean notTj;

	/** Fields: no, name, unit, gcl, five coefficients, old unit price, unit price, not adjusted, note. */
	public ZMItemEntity(String[] f) {
		no = f[0];
		name = f[1];
		unit = f[2];
		gcl = Double.parseDouble(f[3]);
		tjrgxs = Double.parseDouble(f[4]);
		tjclxs = Double.parseDouble(f[5]);
		tjjxxs = Double.parseDouble(f[6]);
		tjflxs = Double.parseDouble(f[7]);
		tjdjxs = Double.parseDouble(f[8]);
		oldUnitPrice = Double.parseDouble(f[9]);
		unitPrice = Double.parseDouble(f[10]);
		notTj = Boolean.parseBoolean(f[11]);
		note = f.length > 12 ? f[12] : "";
	}

	public String getNo() {
		return no;
	}

	public String getName() {
		return name;
	}

	public boolean isNotTj() {
		return notTj;
	}

	public String getUnit() {
		return unit;
	}

	public double getGcl() {
		return gcl;
	}

	public double getTjrgxs() {
		return tjrgxs;
	}

	public double getTjclxs() {
		return tjclxs;
	}

	public double getTjjxxs() {
		return tjjxxs;
	}

	public double getTjflxs() {
		return tjflxs;
	}

	public double getTjdjxs() {
		return tjdjxs;
	}

	public double getOldUnitPrice() {
		return oldUnitPrice;
	}

	public double getOldTotalPrice() {
		return oldUnitPrice * gcl;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public double getTotalPrices() {
		return unitPrice * gcl;
	}

	public double getUnitDeata() {
		return unitPrice - oldUnitPrice;
	}

	public double getTotalPriceDeata() {
		return getTotalPrices() - getOldTotalPrice();
	}

	public String getNote() {
		return note;
	}
}
