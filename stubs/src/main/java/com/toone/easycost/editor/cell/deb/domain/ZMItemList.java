// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.deb.domain;

import java.util.ArrayList;
import java.util.List;

/** The items of a cost file, in data-file order. */
public class ZMItemList {
	private final List<ZMItemEntity> items = new ArrayList<ZMItemEntity>();

	public List<ZMItemEntity> getItems() {
		return items;
	}
}
