// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.view.component;

import javax.swing.JMenuBar;

/** The host's menu bar. */
public class JMenuBarEx extends JMenuBar {
}
