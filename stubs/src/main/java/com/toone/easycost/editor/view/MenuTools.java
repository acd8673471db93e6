// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.view;

import com.toone.easycost.base.view.component.JCheckBoxMenuItemEx;
import com.toone.easycost.editor.view.support.MainFrameChild;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** The ribbon plug-in as the host calls it. */
public interface MenuTools {
	void initToolBar(JPanel parent);

	Container buildTopMenu();

	JComponent buildQQ();

	AbstractButton buildSwitchButton();

	void changeLock(JCheckBoxMenuItemEx cbx);

	void changeReportCmbZoom(MainFrameChild panel, float newZoom);
}
