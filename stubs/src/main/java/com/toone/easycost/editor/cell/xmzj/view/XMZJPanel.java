// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.xmzj.view;

import com.toone.easycost.editor.cell.deb.view.DEBPanel;
import com.toone.easycost.editor.cell.domain.CostFile;

/** The unified pricing (统一组价) panel: a budget panel of the project. */
public class XMZJPanel extends DEBPanel {
	public XMZJPanel(CostFile costFile) {
		super("统一组价", 200, costFile);
	}
}
