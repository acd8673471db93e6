// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.util.ui;

import java.awt.Color;

/** The host's skin: colours, the current skin and icon keys. */
public class TooneUIManager {
	public static Color C_MenuBar_BG1 = new Color(0x2B579A);
	public static Color C_TOPMENU_FONT_COLOR = Color.WHITE;
	public static Color C_TOPMENU_FONT_SELCOLOR = new Color(0x2B579A);
	public static Color C_TOOLBAR_BG = new Color(0xF3F3F3);
	public static Color C_TOPMENUBAR_SCROLLBUTTON_COLOR = new Color(0x2B579A);
	public static Color C_TOPMENUBAR_SCROLLBUTTON_BGCOLOR = new Color(0xE1E1E1);
	public static Color C_Window_Hover_BG = new Color(0x3C6EB4);
	public static String CURRENT_SKIN = "默认";
	public static final String I_ARROW_DROP_WHITE = "edit/other/arrow-drop-white.png";
	public static final String I_WIN_TITLE_BLOCK = "win/title-block.png";

	public static String getSkinFileName() {
		return CURRENT_SKIN;
	}
}
