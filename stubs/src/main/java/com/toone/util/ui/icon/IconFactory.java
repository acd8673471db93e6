// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.util.ui.icon;

import javax.swing.ImageIcon;

/** Host icons, loaded from the classpath under com/toone/icons/. */
public class IconFactory {
	public static ImageIcon getIcon(String key) {
		return new ImageIcon(IconFactory.class.getClassLoader().getResource("com/toone/icons/" + key));
	}
}
