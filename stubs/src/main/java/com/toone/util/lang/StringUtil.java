// Stand-in for the host's utilities (com.toone): not the real code.
package com.toone.util.lang;

public class StringUtil {
	public static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	public static String getNotNullAndTrim(Object o) {
		return o == null ? "" : o.toString().trim();
	}
}
