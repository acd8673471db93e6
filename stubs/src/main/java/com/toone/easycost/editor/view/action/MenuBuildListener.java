// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.view.action;

/** Told when the host has built its menus. */
public interface MenuBuildListener {
	void onMenuBuilded();
}
