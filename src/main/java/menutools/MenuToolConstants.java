/*
 * Static colors for the top menu and toolbar, mostly copied from TooneUIManager fields when this
 * class initializes, plus one label string; later reassignments of those fields are not seen here.
 */
package menutools;

import com.toone.util.ui.TooneUIManager;

import java.awt.Color;

public class MenuToolConstants {
	public static Color backcolor = TooneUIManager.C_MenuBar_BG1;
	public static Color fontcolor= TooneUIManager.C_TOPMENU_FONT_COLOR;
	public static Color seledfontcolor= TooneUIManager.C_TOPMENU_FONT_SELCOLOR;
	public static Color seledbackcolor = TooneUIManager.C_TOOLBAR_BG;
	/**
	 * Color(0) is black.
	 */
	public static Color toolitemcolor=new Color(0);
	public static Color TOPMENUBAR_SCROLLBUTTON_COLOR = TooneUIManager.C_TOPMENUBAR_SCROLLBUTTON_COLOR;
	public static Color TOPMENUBAR_SCROLLBUTTON_BGCOLOR = TooneUIManager.C_TOPMENUBAR_SCROLLBUTTON_BGCOLOR;
	public static final String VIEW_LEVEL = "展开层级";
}
