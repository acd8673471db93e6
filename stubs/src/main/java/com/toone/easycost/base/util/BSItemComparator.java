// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.util;

import com.toone.easycost.editor.cell.deb.domain.ZMItemEntity;

import java.util.Comparator;

/** Orders items by their number, part by part: 1.2 before 1.10, 1 before 1.1. */
public class BSItemComparator implements Comparator<ZMItemEntity> {
	public int compare(ZMItemEntity a, ZMItemEntity b) {
		String[] x = a.getNo().split("\\.");
		String[] y = b.getNo().split("\\.");
		for (int i = 0; i < Math.min(x.length, y.length); i++) {
			int c = comparePart(x[i], y[i]);
			if (c != 0) {
				return c;
			}
		}
		return Integer.compare(x.length, y.length);
	}

	private static int comparePart(String x, String y) {
		try {
			return Long.compare(Long.parseLong(x), Long.parseLong(y));
		} catch (NumberFormatException e) {
			return x.compareTo(y);
		}
	}
}
