// Stand-in for the host's utilities (com.toone): not the real code.
package com.toone.util.lang;

import java.awt.Desktop;
import java.net.URI;

/** Opens addresses in the desktop's browser. */
public class WindowsOS {
	public static boolean openURL(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				System.out.println("opened " + url);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("no browser on this machine to open " + url);
		return false;
	}
}
