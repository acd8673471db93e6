// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.view.dlg;

import javax.swing.JOptionPane;

/** The host's message and confirm dialogs. */
public class TOptionPane extends JOptionPane {
}
