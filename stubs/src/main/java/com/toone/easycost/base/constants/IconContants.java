// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.constants;

import com.toone.util.ui.icon.IconFactory;

import javax.swing.Icon;

/** The host's icons. */
public class IconContants {
	public static final Icon COPY_ICON = IconFactory.getIcon("edit/copy.png");
}
