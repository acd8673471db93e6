// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.view.setting;

/** The host's settings: automatic calculation and synchronised scrolling. */
public class SystemSettingUtil {
	public static boolean isAutoCalc_deb = true;
	private static boolean needSColl = false;

	public static boolean isNeedSColl() {
		return needSColl;
	}
}
