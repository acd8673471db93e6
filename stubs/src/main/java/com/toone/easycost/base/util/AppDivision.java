// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.util;

/** The program's edition and its signed-in user's rights. */
public class AppDivision {
	private static final Version VERSION = new Version();

	public static Version getVersion() {
		return VERSION;
	}

	public static class Version {
		private final UserManager userManager = new UserManager();

		public UserManager getUserManager() {
			return userManager;
		}
	}

	public static class UserManager {
		private boolean dEcsAble;

		/** Whether the user may test prices without tax (定额测算). */
		public boolean isDEcsAble() {
			return dEcsAble;
		}

		public void setDEcsAble(boolean dEcsAble) {
			this.dEcsAble = dEcsAble;
		}
	}
}
