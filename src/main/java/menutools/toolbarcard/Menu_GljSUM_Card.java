/*
 * Builds one ribbon toolbar card for a summary view panel and keeps its buttons wired to whichever
 * RCJSumPanel is current. init lays buttons out in small grid panels and stores each one in the
 * inherited map under a text key. fillAction binds keys to named actions or listeners, and
 * fillPopupMenuitem fills dropdown ToolItems with sub-items keyed "parent-child". Two menus are
 * read by reflection from the panel's private fields. onMainFrameChildView re-reads them for a new
 * RCJSumPanel and rebuilds four dropdowns from that panel's context menu, so it relies on init and
 * fillPopupMenuitem having already set those fields.
 */
package menutools.toolbarcard;

import com.toone.easycost.base.util.AppDivision;
import com.toone.easycost.base.view.component.JMenuItemEx;
import com.toone.easycost.editor.cell.domain.CostFile;
import com.toone.easycost.editor.cell.rcj.domain.RCJSpendCQEx;
import com.toone.easycost.editor.cell.rcj.util.DecsGljUtil;
import com.toone.easycost.editor.cell.rcj.view.RCJSumPanel;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.rule.pack.ctrl.RulePackCtrl;
import com.toone.easycost.view.InfoPriceQueryWidget;
import com.toone.ui.ribbon.RibbonSkinManager;
import com.toone.util.ui.TooneUIManager;
import com.toone.util.ui.button.DropDownButton;
import com.toone.util.ui.component.ColorPicker;
import com.toone.util.ui.menu.JPopupMenuEx;
import com.toone.util.ui.view.Viewable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import menutools.MenuToolConstants;
import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

/**
 * 工料机汇总
 * */
public class Menu_GljSUM_Card extends ToolbarCard {

	/**
	 * Read by reflection from the panel's private field of the same name; the 自动筛选 button pops it
	 * up.
	 */
	private JPopupMenu filterGljPopupMenu; // 筛选工料机
	private RCJSumPanel rcjSumPanel;
	/**
	 * The panel's own context menu, also read by reflection; its actions are reused by the 设置甲供
	 * button and copied into the four rebuilt dropdowns.
	 */
	private JPopupMenuEx popSum;
	/**
	 * Created once in init and reused on later calls; its dropdown button is placed in the toolbar
	 * instead of a mapped button.
	 */
	private ColorPicker colorPicker;// 填充颜色

	/**
	 * Set to the first two items under 其他功能 so that componentShown can show or hide them.
	 */
	private JMenuItem cscl, csjx;
	/**
	 * Set in fillPopupMenuitem to the ToolItems for 反选 and 全选; onMainFrameChildView clears and
	 * refills their dropdowns.
	 */
	private ToolItem fx, qx;
	/**
	 * Set in fillPopupMenuitem to the ToolItems for 单价*系数 and 原价=预算价, refilled the same way as fx
	 * and qx.
	 */
	private ToolItem djxs, yj;
	/**
	 * Holds the 设置甲供 button so that its Action can be swapped when the panel changes.
	 */
	private AbstractButton jg;

	public Menu_GljSUM_Card(String id, ActionView actionview) {
		super(id, actionview);
	}

	@Override
	protected void init() {
		// Initial panel; onMainFrameChildView later replaces it, and listeners below read the
		// field at click time.
		rcjSumPanel = actionview.mainframe.getCostfileFrame().getRcjSumPanel();
		// 筛选工料机 Reflection
		try {
			// getDeclaredField searches only the panel's exact runtime class, not its
			// superclasses; on any failure the trace is printed and the field keeps its old value,
			// which is null on the first run.
			Field field = rcjSumPanel.getClass().getDeclaredField("filterGljPopupMenu");
			field.setAccessible(true);
			Object obj = field.get(rcjSumPanel);
			filterGljPopupMenu = (JPopupMenu) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Same lookup for popSum. fillAction's 设置甲供 branch scans this menu, so it must be read
			// before that branch runs.
			Field field = rcjSumPanel.getClass().getDeclaredField("popSum");
			field.setAccessible(true);
			Object obj = field.get(rcjSumPanel);
			popSum = (JPopupMenuEx) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// -----------------------------------------------------------------
		// 保存
		String key = "保存";
		// Every button goes into the inherited map under its key. fillAction and fillPopupMenuitem
		// compare against the same literal strings, so a key renamed here must be renamed there
		// too.
		JButton btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_保存.png", 60, 65, false);
		map.put(key, btn);
		add(btn);

		key = "计算";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_计算.png", 60, 65, false);
		map.put(key, btn);
		add(btn);

		// Each inner pane holds the two small buttons added to it just below.
		JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);

		// 计算器
		key = "计算器";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_计算器.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);

		// 备注
		key = "备注";// 5xm_备注.png
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_备注.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);

		// ----------------------------------------------
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);

		// 查找
		key = "查找";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_查找.png", 90, 30, false);
		map.put(key, btn);
		panel.add(btn);

		// 自动筛选
		key = "自动筛选";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_自动筛选.png", 100, 30, false);
		map.put(key, btn);
		panel.add(btn);

		add(ToolBarCardFactory.createSeparation());

		// 保存到
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);

		key = "保存到";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_保存到.png", 130, 30, true);
		map.put(key, btn);
		panel.add(btn);

		key = "打开我的云库";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_打开我的云库.png", 90, 30, false);
		map.put(key, btn);
		panel.add(btn);

		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		// 全选, 反选
		key = "全选";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_全选.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);

		key = "反选";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_反选.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		// 反查定额
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);

		key = "反查定额";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/11hz_反查定额.png", 110, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		// 填充颜色
		key = "填充颜色";
		// The icon is loaded through ToolBarCardFactory's class loader and is reused as the picker
		// button's icon.
		URL url = ToolBarCardFactory.class.getClassLoader().getResource("menutools/icon18x18/fillcolor.png");
		ImageIcon img = new ImageIcon(url);

		// The ?: keeps an existing picker. The anonymous subclass makes the colour swatch 5 pixels
		// high and draws it at height - 5, so a 30-pixel button puts it at y = 25, along the
		// bottom edge.
		colorPicker = colorPicker == null ? new ColorPicker(rcjSumPanel, img, new ColorPicker.ColorChangeListener() {

			// The chosen colour goes to the panel first; the spend table is then repainted so the
			// new fill shows at once.
			public void colorChange(Color color) {
				rcjSumPanel.colorChange(color);
				RCJSumPanel.SpendTable tableSpend = rcjSumPanel.getTableSpend();
				tableSpend.repaint();
			}
		}) {
			protected int getColorIconHeight() {
				return 5;
			}

			protected int getColorImageY(int height) {
				return height - 5;
			}
		} : colorPicker;
		// 字体颜色按钮
		DropDownButton fontColorBtn = colorPicker.getFontColorBtn();
		// 背景色

		fontColorBtn.setBackground(MenuToolConstants.seledbackcolor);
		// Styles the picker's inner button to match the ribbon: 6-pixel left inset, key as text,
		// skin colour and font.
		AbstractButton realBtn = fontColorBtn.getRealButton();
		realBtn.setBorder(new EmptyBorder(0, 6, 0, 0));
		realBtn.setText(key);
		realBtn.setForeground(RibbonSkinManager.getTextColor());
		// 字体
		realBtn.setFont(RibbonSkinManager.getRibbonButtonFont());

		realBtn.setIcon(img);
		// The preferred size is computed from the UI delegate only after text, font and icon are
		// set, so the button fits its final content; updateColorPickerBtn repeats these steps.
		Dimension pss = realBtn.getUI().getPreferredSize(realBtn);
		realBtn.setPreferredSize(pss);
		
		panel.add(fontColorBtn);

		// 设置主材, 设置甲供
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);

		key = "设置主材";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/11hz_设置主要材料.png", 90, 30, false);
		map.put(key, btn);
		panel.add(btn);

		key = "设置甲供";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/11hz_设置甲供材料.png", 90, 30, false);
		map.put(key, btn);
		panel.add(btn);

		add(ToolBarCardFactory.createSeparation());

		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);

		// 单价*系数
		key = "单价*系数";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_价格乘系数.png", 110, 30, true);
		map.put(key, btn);
		panel.add(btn);

		// 材料除税
		key = "材料除税";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/11hz_材料除税.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);

		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);

		key = "导入刷价";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_导入.png", 70, 30, true);
		map.put(key, btn);
		panel.add(btn);

		// 导出单价
		key = "导出单价";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_导出.png", 70, 30, true);
		map.put(key, btn);
		panel.add(btn);

		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);

		// 批量刷价
		key = "批量刷价";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/11hz_批量刷价.png", 120, 30, false);
		map.put(key, btn);
		panel.add(btn);

		key = "原价=预算价";// 11hz_原价=预算价.png
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/11hz_原价=预算价.png", 70, 30, true);
		map.put(key, btn);
		panel.add(btn);

		add(ToolBarCardFactory.createSeparation());

		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);

		// 信息价查询
		JPanel p = new InfoPriceQueryWidget();
		p.setBackground(MenuToolConstants.seledbackcolor);
		p.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, TooneUIManager.C_TOOLBAR_BG));
		panel.add(p);

		// 查期刊
		key = "查期刊";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_查期刊.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);

		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		
		// 批量计算运杂费
		key = "批量计算运杂费";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/11hz_批量计算运杂费.png", 150, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "运杂费方案";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/11hz_运杂费方案.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		

		add(ToolBarCardFactory.createSeparation());

		// 其他功能
		key = "其他功能";
		// The large trailing button; its dropdown entries are built in fillPopupMenuitem.
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/11hz_其他功能.png", 80, 65, true);
		map.put(key, btn);
		add(btn);
	}

	@Override
	protected void fillAction(String key, AbstractButton button) {
		// Dispatches on the key string and binds by action id through setButtonAction or by a
		// direct listener. Keys containing "-" are the dropdown sub-items that fillPopupMenuitem
		// registers.
		if ("保存".equals(key))
			setButtonAction("file_save_action", button);
		else if ("计算".equals(key))
			setButtonAction("costfile_calculate_action", button);
		else if ("计算器".equals(key))
			setButtonAction("tool_calculator_action", button);
		else if ("备注".equals(key))
			setButtonAction("note_action", button);
		else if ("查找".equals(key))
			setButtonAction("edit_search_action", button);
		else if ("自动筛选".equals(key)) {
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Shows the filter menu under the button, centred: a 100x30 button opens it at
					// (50, 30) relative to the button.
					Rectangle bounds = button.getBounds();
					filterGljPopupMenu.show(button, bounds.width / 2, bounds.height);
				}
			});
		} else if ("保存到".equals(key)) {
		} else if ("打开我的云库".equals(key)) {
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JOptionPane.showMessageDialog(Menu_GljSUM_Card.this, "功能未上线，请等待");
				}
			});
		} else if ("全选".equals(key)) {
		} else if ("反选".equals(key)) {
		} else if ("反查定额".equals(key))
			setButtonAction("pricefile_glj_search_action", button);
		else if ("填充颜色".equals(key)) {
		} else if ("设置主材".equals(key))
			setButtonAction("pricefile_glj_filt_action", button);
		else if ("设置甲供".equals(key)) {
			// Stored so that onMainFrameChildView can rebind it when the panel changes.
			jg = button;
			// 找到菜单设置甲供材料
			int c = popSum.getComponentCount();
			// Scans only popSum's top-level components; JMenu extends JMenuItem, so submenus pass
			// the test too. The first Action named 设置甲供材料 is taken, and if none is found the
			// button keeps its current action.
			for (int i = 0; i < c; i++) {
				Component cc = popSum.getComponent(i);
				if (cc == null || !(cc instanceof JMenuItem))
					continue;
				JMenuItem item = (JMenuItem) cc;
				Action action = item.getAction();

				if (action != null && "设置甲供材料".equals(action.getValue(Action.NAME))) {
					jg.setAction(action);
					break;
				}
			}
		} else if ("单价*系数".equals(key))
			;
		else if ("材料除税".equals(key))
			setButtonAction("cl_remove_tax", button);
		else if ("导入刷价".equals(key)) {
		} else if ("导出单价".equals(key))
		{
		} else if ("批量刷价".equals(key))
			setButtonAction("REFRESH_INFO_PRICE", button);
		else if ("原价=预算价".equals(key))
			;
		else if ("查期刊".equals(key))
			setButtonAction("query_periodical_action", button);
		else if ("批量计算运杂费".equals(key))
			button.setAction(rcjSumPanel.batCalcAction);
		else if ("运杂费方案".equals(key))
			setButtonAction("pricefile_endpoint_setting_action", button);
		else if ("其他功能".equals(key)) {
		} else if ("保存到-保存到我的本地库".equals(key)) {
			// These sub-item keys are built in fillPopupMenuitem as parent key + "-" + subkey.
			setButtonAction("costfile_glj_save_action", button);
		} else if ("保存到-另存到我的云库".equals(key)) {
			setButtonAction("upload_cloud_rcj", button);
		} else if ("导入刷价-导入单价文件".equals(key)) {
			setButtonAction("costfile_glj_price_import_djdb_action", button);
		} else if ("导入刷价-导入Excel文件".equals(key)) {
			setButtonAction("pricefile_glj_price_import_action", button);
		} else if ("导出单价-导出单价文件".equals(key)) {
			setButtonAction("costfile_glj_price_emport_djdb_action", button);
		} else if ("导出单价-导出Excel文件".equals(key)) {
			setButtonAction("pricefile_glj_price_export_action", button);
		} else if ("导出单价-主材设备价格".equals(key)) {
			setButtonAction("pricefile_pe_zcsb_action", button);
		} else if ("其他功能-测算材料价格除税".equals(key)) {
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The anonymous listener reads rcjSumPanel when clicked, so it acts on the
					// panel last set by onMainFrameChildView.
					DecsGljUtil.decsClCs(rcjSumPanel);
				}
			});
		} else if ("其他功能-测算机械价格除税".equals(key)) {
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					DecsGljUtil.decsJXCs(rcjSumPanel);
				}
			});
		} else if ("其他功能-列显示/隐藏".equals(key)) {
			setButtonAction("costfile_display_column_visible_action", button);
		} else if ("其他功能-替换工料机".equals(key)) {
			setButtonAction("pricefile_glj_replace_action", button);
		} else if ("其他功能-合并选中工料机为".equals(key)) {
		}
	}

	@Override
	protected void fillPopupMenuitem(String key, ToolItem button) {

		// Each dropdown ToolItem is registered as its own listener. Sub-items go into the map as
		// "parent-child", for example "保存到-保存到我的本地库", which is the key fillAction matches.
		if ("保存到".equals(key)) {
			button.addActionListener(button);
			String subkey = "保存到我的本地库";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);

			subkey = "另存到我的云库";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
		} else if ("全选".equals(key)) {
			button.addActionListener(button);
			// No items are added here; onMainFrameChildView fills this dropdown from popSum's 全选
			// submenu.
			qx = button;
		} else if ("反选".equals(key)) {
			button.addActionListener(button);
			fx = button;
		} else if ("单价*系数".equals(key)) {
			button.addActionListener(button);
			djxs = button;
		} else if ("原价=预算价".equals(key)) {
			button.addActionListener(button);
			yj = button;
		} else if ("导入刷价".equals(key))
		{
			button.addActionListener(button);

			String subkey = "导入单价文件";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);

			subkey = "导入Excel文件";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);

		} else if ("导出单价".equals(key)) {
			button.addActionListener(button);

			String subkey = "导出单价文件";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);

			subkey = "导出Excel文件";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
			
			// 主材设备价格 pricefile_pe_zcsb_action
			subkey = "主材设备价格";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
		} else if ("其他功能".equals(key)) {
			// 根据情况显示处理
			button.addActionListener(button);

			String subkey = "测算材料价格除税";
			MyMenuItem item = new MyMenuItem(subkey);
			// Kept, together with csjx, so that componentShown can toggle both by rule pack.
			cscl = item;
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);

			subkey = "测算机械价格除税";
			item = new MyMenuItem(subkey);
			csjx = item;
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);

			subkey = "列显示/隐藏";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);

			// 替换工料机
			subkey = "替换工料机";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);

			// Not put in the map, so fillAction never binds it; its entries are rebuilt each time
			// the menu is selected.
			JMenu mergeMenu = new JMenu("合并选中工料机为");
			button.addPopupMenuItem(mergeMenu);
			// 将选中行 罗列出来
			mergeMenu.addMenuListener(new MenuListener() {
				public void menuSelected(MenuEvent e) {
					// Clears first so that items from the previous opening do not pile up.
					mergeMenu.removeAll();
					// 取选中行工料机
					RCJSumPanel.SpendTable tableSpend = rcjSumPanel.getTableSpend();
					// The selected values and rows are paired by index, so value i is labelled
					// with rows[i]; both lists must come back in the same order and length.
					List<RCJSpendCQEx> s = tableSpend.getSelectedValues();
					int[] rows = tableSpend.getSelectedRows();
					for (int i = 0; i < s.size(); i++) {
						// The row is shown 1-based: table row 4 is labelled "[5]".
						String row = (rows[i] + 1) + "";
						double deprice = s.get(i).getDePrice();
						String text = s.get(i).getName();
						String type = s.get(i).getType();

						// With name A, type B and price 350.0, the label reads "[5]A
						// B[定额价：350.0]"; a null or empty type drops " B".
						if (type == null || type.isEmpty())
							text = "[" + row + "]" + text + "[定额价：" + deprice + "]";
						else
							text = "[" + row + "]" + text + " " + type + "[定额价：" + deprice + "]";

						JMenuItemEx mRCJ = new JMenuItemEx(text);
						RCJSpendCQEx rcjSpendCQEx = s.get(i);
						// The record rides on the item as its value, and the panel's shared merge
						// listener reads it from the item that was clicked.
						mRCJ.setValue(rcjSpendCQEx);

						ActionListener mergerActionListerner = rcjSumPanel.getMergerActionListerner();
						mRCJ.addActionListener(mergerActionListerner);
						mergeMenu.add(mRCJ);
					}
				}

				public void menuDeselected(MenuEvent e) {
				}

				public void menuCanceled(MenuEvent e) {
				}
			});

		}
	}

	// 将汇总右键菜单中同名子菜单的各项复制到按钮的下拉菜单
	private void appendItems(ToolItem button, String text) {
		// Finds the first top-level JMenu in popSum whose text equals text exactly.
		JMenu subMenu = null;
		int c = popSum.getComponentCount();
		for (int i = 0; i < c; i++) {
			Component cc = popSum.getComponent(i);
			if (cc == null || !(cc instanceof JMenu))
				continue;
			JMenu item = (JMenu) cc;
			String name = item.getText();
			if (text.equals(name)) {
				subMenu = item;
				break;
			}
		}

		// Each copied item is built from the original item's Action, so the toolbar entry and the
		// context menu entry share one Action and its state.
		c = subMenu.getItemCount();
		for (int i = 0; i < c; i++) {
			JMenuItem item = subMenu.getItem(i);
			JMenuItem item0 = new JMenuItem(item.getAction());

			button.addPopupMenuItem(item0);
		}
	}

	@Override
	public void componentShown(ComponentEvent e) {
		// Runs the base handling first, then adjusts the two 其他功能 items.
		super.componentShown(e);
		CostFile costFile = actionview.mainframe.getCostfileFrame().getCostFileRuntime().getCostFile();
		// The items are shown only when the user manager allows it and the current cost file's
		// rule pack passes is17CostFile; otherwise both are hidden.
		boolean isCS = AppDivision.getVersion().getUserManager().isDEcsAble()
				&& RulePackCtrl.is17CostFile(costFile.getECRulePack());
		// These items exist only after the 其他功能 dropdown is built, hence the null checks.
		if (cscl != null)
			cscl.setVisible(isCS);
		if (csjx != null)
			csjx.setVisible(isCS);
	}

	@Override
	public void onMainFrameChildView(Viewable panel) {
		// Other child views leave the card unchanged.
		if (!(panel instanceof RCJSumPanel))
			return;

		rcjSumPanel = (RCJSumPanel) panel;
		colorPicker.refreshRecentlyColors();
		// 筛选工料机 Reflection
		try {
			// A new panel instance has its own menus, so both reflective reads are repeated
			// against it.
			Field field = rcjSumPanel.getClass().getDeclaredField("filterGljPopupMenu");
			field.setAccessible(true);
			Object obj = field.get(rcjSumPanel);
			filterGljPopupMenu = (JPopupMenu) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Field field = rcjSumPanel.getClass().getDeclaredField("popSum");
			field.setAccessible(true);
			Object obj = field.get(rcjSumPanel);
			popSum = (JPopupMenuEx) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each dropdown is cleared before refilling, so switching views many times does not
		// duplicate entries.
		qx.clearItems();
		appendItems(qx, "全选");

		fx.clearItems();
		appendItems(fx, "反选");

		djxs.clearItems();
		appendItems(djxs, "单价*系数");

		yj.clearItems();
		appendItems(yj, "原价=预算价");
		// 设置甲供材料
		// 找到菜单设置甲供材料
		int c = popSum.getComponentCount();
		for (int i = 0; i < c; i++) {
			Component cc = popSum.getComponent(i);
			if (cc == null || !(cc instanceof JMenuItem))
				continue;
			JMenuItem item = (JMenuItem) cc;
			Action action = item.getAction();

			if (action != null && "设置甲供材料".equals(action.getValue(Action.NAME))) {
				jg.setAction(action);
				break;
			}
		}

		// Re-applies the ribbon styling to the picker button after the panel switch.
		updateColorPickerBtn();

	}

	/**
	 * Repeats init's styling of the picker button, without setting the icon again, and recomputes
	 * its preferred size last.
	 */
	private void updateColorPickerBtn() {
		colorPicker.refreshRecentlyColors();
		DropDownButton fontColorBtn = colorPicker.getFontColorBtn();
		// 背景色
		fontColorBtn.setBackground(MenuToolConstants.seledbackcolor);
		AbstractButton realBtn = fontColorBtn.getRealButton();
		realBtn.setBorder(new EmptyBorder(0, 6, 0, 0));
		realBtn.setText("填充颜色");
		realBtn.setForeground(RibbonSkinManager.getTextColor());
		// 字体
		realBtn.setFont(RibbonSkinManager.getRibbonButtonFont());
		Dimension pss = realBtn.getUI().getPreferredSize(realBtn);
		realBtn.setPreferredSize(pss);
	}

}
