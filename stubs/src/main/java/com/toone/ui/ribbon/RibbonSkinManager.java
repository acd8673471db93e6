// Stand-in for the host's UI toolkit (com.toone): not the real code.
package com.toone.ui.ribbon;

import java.awt.Color;
import java.awt.Font;

/** Text colour and font of the ribbon buttons. */
public class RibbonSkinManager {
	private static final Font FONT = new Font(Font.DIALOG, Font.PLAIN, 12);

	public static Color getTextColor() {
		return Color.BLACK;
	}

	public static Font getRibbonButtonFont() {
		return FONT;
	}
}
