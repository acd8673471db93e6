// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.deb.domain;

/** A 工料机 item. */
public class ZMGljEntity extends ZMItemEntity {
	public ZMGljEntity(String[] f) {
		super(f);
	}
}
