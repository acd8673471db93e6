// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.rule.pack.ctrl;

/** Rule packs of cost files. */
public class RulePackCtrl {
	/** Whether the rule pack is the 2017 one. */
	public static boolean is17CostFile(String rulePack) {
		return rulePack != null && rulePack.startsWith("2017");
	}
}
