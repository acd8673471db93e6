// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.view.workspace;

import java.io.File;

/** The host's folders, under the setting easycost.datadir. */
public class WorkSpaceManager {
	public static String getDataDir() {
		File dir = new File(System.getProperty("easycost.datadir", "easycost-data"));
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static String getExportDataDir() {
		File dir = new File(getDataDir(), "export");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
