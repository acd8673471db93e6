// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.deb.domain;

/** A 定额 item. */
public class ZMDeEntity extends ZMItemEntity {
	public ZMDeEntity(String[] f) {
		super(f);
	}
}
