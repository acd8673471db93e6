// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.util.ui.menu;

import javax.swing.JPopupMenu;

/** The host's popup menu. */
public class JPopupMenuEx extends JPopupMenu {
}
