// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.plugins.util;

import com.toone.util.ui.view.Viewable;

/** Told which panel the main frame shows. */
public interface IComponetListener {
	void onMainFrameChildView(Viewable panel);
}
