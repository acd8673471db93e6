// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.view.support;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** A plain view of the main frame: its name, its view id and the tree level it shows. */
public class ChildPanel extends JPanel implements MainFrameChild {
	private final int viewId;
	protected int level = -1;

	public ChildPanel(String name, int viewId) {
		super(new BorderLayout());
		setName(name);
		this.viewId = viewId;
	}

	public int getViewId() {
		return viewId;
	}

	public void changeViewLevel(int level) {
		this.level = level;
		System.out.println(getName() + " level " + level);
	}
}
