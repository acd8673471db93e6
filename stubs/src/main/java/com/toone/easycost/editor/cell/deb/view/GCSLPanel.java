// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.deb.view;

import com.toone.easycost.editor.cell.deb.view.gcl.gclbook.BookImpExpUtil;
import com.toone.easycost.editor.cell.domain.CostFile;

import java.awt.Color;

/** The quantities (工程量) panel: a budget panel with its quantity book. */
public class GCSLPanel extends DEBPanel {
	private BookImpExpUtil util = new BookImpExpUtil();

	public GCSLPanel(CostFile costFile) {
		super("工程量", 50000, costFile);
	}

	public void setGclColor(Color color) {
		setColor(color);
	}
}
