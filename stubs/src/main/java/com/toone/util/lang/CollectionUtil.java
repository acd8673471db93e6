// Stand-in for the host's utilities (com.toone): not the real code.
package com.toone.util.lang;

import java.util.Collection;

public class CollectionUtil {
	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isNotEmpty(Collection<?> c) {
		return !isEmpty(c);
	}
}
