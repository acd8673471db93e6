// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.util;

import com.toone.easycost.editor.cell.deb.domain.ZMItemEntity;

import java.math.BigInteger;
import java.util.Comparator;

/** Orders items by their number, part by part: 1.2 before 1.10, 1 before 1.1, 1.1 before 1.1a. */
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

	/** A part with a leading number comes first, by that number, then by the rest of the part. */
	private static int comparePart(String x, String y) {
		String nx = x.replaceFirst("^(\\d*).*", "$1"), ny = y.replaceFirst("^(\\d*).*", "$1");
		if (nx.isEmpty() != ny.isEmpty()) {
			return nx.isEmpty() ? 1 : -1;
		}
		int c = nx.isEmpty() ? 0 : new BigInteger(nx).compareTo(new BigInteger(ny));
		return c != 0 ? c : x.substring(nx.length()).compareTo(y.substring(ny.length()));
	}
}
