// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.domain;

/** A material's price-difference parameters: 风险系数(%), 业主承担Ⅰ(%), 风险系数Ⅱ(%). */
public class CNJCParam {
	public double fxxs;
	public double yzcd1;
	public double fxxs2;

	public CNJCParam(double fxxs, double yzcd1, double fxxs2) {
		this.fxxs = fxxs;
		this.yzcd1 = yzcd1;
		this.fxxs2 = fxxs2;
	}
}
