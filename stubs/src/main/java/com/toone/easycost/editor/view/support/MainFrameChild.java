// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.view.support;

import com.toone.util.ui.view.Viewable;

/** A panel the main frame shows in its middle. */
public interface MainFrameChild extends Viewable {
	void changeViewLevel(int level);
}
