// Stand-in for the host program EasyCost: not the real code.
package com.toone.ec.cltc.view;

import com.toone.easycost.editor.cell.domain.CNJCParam;

/** Sets one price-difference parameter of a material. */
public interface ValueSetter {
	void setValue(CNJCParam param, double value);
}
