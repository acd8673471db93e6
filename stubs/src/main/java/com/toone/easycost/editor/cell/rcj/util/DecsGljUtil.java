// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.rcj.util;

import com.toone.easycost.editor.cell.rcj.domain.RCJSpendCQEx;
import com.toone.easycost.editor.cell.rcj.view.RCJSumPanel;

/** Works out the prices without tax (除税价 = 预算价 / (1 + tax rate)) of materials or machines. */
public class DecsGljUtil {
	public static void decsClCs(RCJSumPanel panel) {
		decs(panel, "材料");
	}

	public static void decsJXCs(RCJSumPanel panel) {
		decs(panel, "机械");
	}

	private static void decs(RCJSumPanel panel, String type) {
		for (RCJSpendCQEx rcj : panel.getTableSpend().getValues()) {
			if (type.equals(rcj.getType())) {
				double price = rcj.getPrice() / (1 + rcj.getTaxRate() / 100);
				rcj.setDecsPrice(Math.round(price * 100) / 100.0);
				System.out.println("除税 " + rcj.getName() + " " + rcj.getDecsPrice());
			}
		}
		panel.getTableSpend().repaint();
	}
}
