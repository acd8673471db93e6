/*
 * Builds toolbar cards and the buttons inside them. create maps a tab id to its card, passing the
 * id and action view through. Every button goes through createItem, which loads the icon from the
 * class path after percent-encoding its path and applies the ribbon font and text colour. One of
 * two layouts then sets the text position and border, and sized enlarges the preferred size. The
 * grid panel and separator helpers give cards their transparent sub-panels and vertical dividers.
 */
package menutools;

import com.toone.easycost.editor.view.action.ActionView;
import com.toone.ui.ribbon.RibbonSkinManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import menutools.toolbarcard.Menu_Cloud_Services_Card;
import menutools.toolbarcard.Menu_DBMX_Card;
import menutools.toolbarcard.Menu_Edit_Card;
import menutools.toolbarcard.Menu_FT_Card;
import menutools.toolbarcard.Menu_Fee_Card;
import menutools.toolbarcard.Menu_File_Card;
import menutools.toolbarcard.Menu_GCL_Card;
import menutools.toolbarcard.Menu_GljSUM_Card;
import menutools.toolbarcard.Menu_Gqgcl_Card;
import menutools.toolbarcard.Menu_Jc_Card;
import menutools.toolbarcard.Menu_ProjGLJ_Card;
import menutools.toolbarcard.Menu_ProjManage_Card;
import menutools.toolbarcard.Menu_ProjRpt_Card;
import menutools.toolbarcard.Menu_Rpt_Card;
import menutools.toolbarcard.Menu_Set_Card;
import menutools.toolbarcard.Menu_TJ_Card;
import menutools.toolbarcard.Menu_Tsjc_Card;
import menutools.toolbarcard.Menu_XMZJ_Card;
import menutools.toolbarcard.Menu_YSS_Card;
import menutools.toolbarcard.Menu_ZB_Card;
import menutools.toolbarcard.ToolItem;

/**
 * 按卡片ID创建工具条卡片，以及卡片中按钮、面板的统一创建
 */
public class ToolBarCardFactory {

	/**
	 * An id not matched by any case returns null, so callers must check the result; a null id
	 * throws NullPointerException from the string switch.
	 */
	public static ToolbarCard create(String id, ActionView actionview) {
		switch (id) {
		case "文件": return new Menu_File_Card(id, actionview);
		case "编辑": return new Menu_Edit_Card(id, actionview);
		case "设置": return new Menu_Set_Card(id, actionview);
		case "云服务": return new Menu_Cloud_Services_Card(id, actionview);
		case "预算书": return new Menu_YSS_Card(id, actionview);
		case "统一组价": return new Menu_XMZJ_Card(id, actionview);
		case "工程量采集": return new Menu_GCL_Card(id, actionview);
		case "调价": return new Menu_TJ_Card(id, actionview);
		case "分摊": return new Menu_FT_Card(id, actionview);
		case "取费": return new Menu_Fee_Card(id, actionview);
		case "工料机汇总": return new Menu_GljSUM_Card(id, actionview);
		case "报表": return new Menu_Rpt_Card(id, actionview);
		case "价差": return new Menu_Jc_Card(id, actionview);
		case "特殊材料价差": return new Menu_Tsjc_Card(id, actionview);
		case "工程量清单": return new Menu_Gqgcl_Card(id, actionview);
		case "指标": return new Menu_ZB_Card(id, actionview);
		case "项目管理": return new Menu_ProjManage_Card(id, actionview);
		case "项目报表": return new Menu_ProjRpt_Card(id, actionview);
		case "项目工料机": return new Menu_ProjGLJ_Card(id, actionview);
		case "多方案对比": return new Menu_DBMX_Card(id, actionview);
		default: return null;
		}
	}

	/** 小图标按钮：图标在文字左侧 */
	public static ToolItem createBtn(String text, String iconPath, int w, int h, boolean hasArrow) {
		ToolItem btn = createItem(text, iconPath, hasArrow, false);
		btn.setHorizontalAlignment(SwingConstants.LEFT);
		// The right inset is 16 instead of 6 when hasArrow is true, reserving space on that side.
		btn.setBorder(new EmptyBorder(0, 6, 0, hasArrow ? 16 : 6));
		return sized(btn, w, h);
	}

	/** 大图标按钮：图标在文字上方 */
	public static ToolItem createBtn32x32(String text, String iconPath, int w, int h, boolean hasArrow) {
		// Same as the six-argument form with hasPopup false.
		return createBtn32x32(text, iconPath, w, h, hasArrow, false);
	}

	public static ToolItem createBtn32x32(String text, String iconPath, int w, int h, boolean hasArrow, boolean hasPopup) {
		ToolItem btn = createItem(text, iconPath, hasArrow, hasPopup);
		btn.setVerticalTextPosition(SwingConstants.BOTTOM);
		btn.setHorizontalTextPosition(SwingConstants.CENTER);
		// The bottom inset is 12 rather than 2 when hasArrow is true, reserving space below the
		// text.
		btn.setBorder(new EmptyBorder(2, 6, hasArrow ? 12 : 2, 6));
		return sized(btn, w, h);
	}

	private static ToolItem createItem(String text, String iconPath, boolean hasArrow, boolean hasPopup) {
		// Encoding lets icon files with non-ASCII names resolve; if the resource is not found, url
		// is null and the ImageIcon constructor throws NullPointerException.
		URL url = ToolBarCardFactory.class.getClassLoader().getResource(encodeIconUrl(iconPath));
		ToolItem btn = new ToolItem(text, new ImageIcon(url), hasArrow, hasPopup);
		btn.setFont(RibbonSkinManager.getRibbonButtonFont());
		btn.setForeground(RibbonSkinManager.getTextColor());
		// No fill is painted behind the button, and clicking it does not move keyboard focus away
		// from the editor.
		btn.setContentAreaFilled(false);
		btn.setFocusable(false);
		return btn;
	}

	private static ToolItem sized(ToolItem btn, int w, int h) {
		Dimension ps = btn.getPreferredSize();
		// Each dimension keeps the larger of the natural and requested size, e.g. natural 50x24
		// with w=40, h=30 gives 50x30, so a small request cannot shrink the button below its
		// content.
		btn.setPreferredSize(new Dimension(Math.max(ps.width, w), Math.max(ps.height, h)));
		return btn;
	}

	public static JPanel createInnerGridPane(int rows, int cols, int hgap, int vgap) {
		// GridLayout accepts 0 for rows or cols to mean any number, but not both at once, and
		// negative gaps are passed through as given.
		JPanel panel = new JPanel(new GridLayout(rows, cols, hgap, vgap));
		panel.setOpaque(false);
		return panel;
	}

	public static Component createSeparation() {
		JSeparator sep = new JSeparator(SwingConstants.VERTICAL);
		// The preferred size is fixed at 9 wide by 60 tall regardless of the row height around it.
		sep.setPreferredSize(new Dimension(9, 60));
		return sep;
	}

	/**
	 * Thin wrapper over encodePath; a pure ASCII path comes back unchanged.
	 */
	public static String encodeIconUrl(String path) {
		return ResourcePathEncode_Decode.encodePath(path);
	}
}
