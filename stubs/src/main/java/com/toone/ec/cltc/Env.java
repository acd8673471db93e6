// Stand-in for the host program EasyCost: not the real code.
package com.toone.ec.cltc;

import com.toone.easycost.editor.cell.ctrl.CostFileRuntime;
import com.toone.ec.cltc.view.ValueSetter;

import java.awt.Window;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The price-difference (价差) columns that can be set on all adjusted materials at once. */
public class Env {
	private static final Map<String, ValueSetter> SETTERS = new LinkedHashMap<String, ValueSetter>();

	static {
		SETTERS.put("fxxs", (p, v) -> { p.fxxs = v; repaint(); });
		SETTERS.put("yzcd1", (p, v) -> { p.yzcd1 = v; repaint(); });
		SETTERS.put("fxxs2", (p, v) -> { p.fxxs2 = v; repaint(); });
	}

	private static void repaint() {
		for (Window w : Window.getWindows()) {
			w.repaint();
		}
	}

	public static List<String> getSupportBatchSetValueCols(CostFileRuntime runtime) {
		return Arrays.asList("fxxs", "yzcd1", "fxxs2");
	}

	public static Map<String, ValueSetter> getFieldSetterMap() {
		return SETTERS;
	}
}
