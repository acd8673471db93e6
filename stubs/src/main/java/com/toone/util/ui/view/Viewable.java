// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.util.ui.view;

/** A view of the main frame, known by its id. */
public interface Viewable {
	int getViewId();
}
