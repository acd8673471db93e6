/*
 * Builds the toolbar card for the quantity-list editing panel (GCSLPanel). init lays out buttons
 * in small two-item grid panes separated by dividers and stores each in the inherited map under
 * its label. fillAction then binds each label to a named action or a direct listener, and
 * fillPopupMenuitem fills dropdown buttons with items keyed "parent-child". Several private
 * members of the panel (util, mBillLock, mJDSet and the two filter actions) are read by
 * reflection, so the card and the panel share those objects. When another panel is shown,
 * onMainFrameChildView re-targets the card and refreshes the filter button and the colour picker.
 */
package menutools.toolbarcard;

import com.toone.easycost.base.view.component.BaseAction;
import com.toone.easycost.base.view.component.JCheckBoxMenuItemEx;
import com.toone.easycost.base.view.component.JMenuEx;
import com.toone.easycost.base.view.dlg.TOptionPane;
import com.toone.easycost.editor.cell.deb.domain.ZMDeEntity;
import com.toone.easycost.editor.cell.deb.domain.ZMGljEntity;
import com.toone.easycost.editor.cell.deb.domain.ZMItemEntity;
import com.toone.easycost.editor.cell.deb.view.GCSLPanel;
import com.toone.easycost.editor.cell.deb.view.gcl.gclbook.BookImpExpUtil;
import com.toone.easycost.editor.cell.domain.AuditCostFile;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.editor.view.support.MainFrameChild;
import com.toone.ui.ribbon.RibbonSkinManager;
import com.toone.util.lang.CollectionUtil;
import com.toone.util.ui.TooneUIManager;
import com.toone.util.ui.button.DropDownButton;
import com.toone.util.ui.cbx.PopupMenuAdapter;
import com.toone.util.ui.component.ColorPicker;
import com.toone.util.ui.view.Viewable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;

import menutools.MenuToolConstants;
import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

public class Menu_GCL_Card extends ToolbarCard {
	/**
	 * Dropdown supplied by actionview; restyled in init and placed in the same grid pane as the
	 * undo button.
	 */
	private DropDownButton specSysmbolBtn;

	/**
	 * Panel the card currently serves; set in init and replaced by onMainFrameChildView, and every
	 * reflective read targets it.
	 */
	private GCSLPanel gcslPanel;
	/**
	 * Reflective handle to the setFilterAction field declared on the panel's superclass; looked up
	 * again on every getSetFilterAction call.
	 */
	private Field setFilterAction;
	private Field clearFilterAction;
	/**
	 * Helper read from the panel's private util field; the 工程量采集 and 导入/导出图纸库 listeners read it at
	 * click time, so they follow the panel swap done in onMainFrameChildView.
	 */
	private BookImpExpUtil util;

	/**
	 * Lock checkbox owned by the panel's superclass; the same object is shown as the 清单锁定 entry of
	 * the 专业功能 popup.
	 */
	private JCheckBoxMenuItemEx mBillLock;
	/**
	 * Precision menu of the panel's superclass; its items are mirrored into the 计算精度设置 popup.
	 */
	private JMenuEx mJDSet;
	/**
	 * Created once, because init reuses an existing picker instead of replacing it.
	 */
	private ColorPicker colorPicker;
	/**
	 * The real button runs the panel's set-filter action, and its popup lists the set and clear
	 * actions.
	 */
	protected MyDropDownButton filterBtn;
	/**
	 * The 专业功能 tool item, kept so changeLock can swap its lock entry.
	 */
	private ToolItem toolItem;

	public Menu_GCL_Card(String id, ActionView actionview) {
		super(id, actionview);
	}

	/**
	 * Builds the widgets and reads the panel's private members; the later popup setup for 计算精度设置
	 * depends on mJDSet having been read here.
	 */
	@Override
	protected void init() {
		//特殊符号
		specSysmbolBtn = actionview.buildSpecSysmbolBtn_public();
		// The fixed 86x30 size set here is later replaced by the UI-measured size, just before the
		// button joins the undo pane.
		specSysmbolBtn.setBackground(TooneUIManager.C_TOOLBAR_BG);
		specSysmbolBtn.setPreferredSize(new Dimension(86, 30));
		AbstractButton btn = specSysmbolBtn.getRealButton();
		btn.setText("符号");
		btn.setForeground(RibbonSkinManager.getTextColor());
		btn.setFont(RibbonSkinManager.getRibbonButtonFont());
		btn.setHorizontalAlignment(SwingConstants.LEFT);
		btn.setBorder(new EmptyBorder(0, 8, 0, 0));
		URL url = ToolBarCardFactory.class.getClassLoader().getResource("menutools/icon18x18/sysmbol.png");
		ImageIcon icon = new ImageIcon(url);
		btn.setIcon(icon);
		// Width is measured by the look-and-feel from text, icon and the 8 px left border, then
		// widened by 3 px; for example, a measured 70 px becomes 73 px.
		Dimension preferredSize = btn.getUI().getPreferredSize(btn);
		preferredSize.width += 3;
		btn.setPreferredSize(preferredSize);
		
		// The panel must be available here, since the reflective reads below and the colour
		// listener dereference it.
		gcslPanel = actionview.mainframe.getCostfileFrame().getGCSLPanel();

		// getDeclaredField finds only fields declared directly on that class, so util is looked up
		// on the runtime class while mBillLock and mJDSet are looked up on its direct superclass.
		// Any failure prints a stack trace and leaves the member null.
		try {
			Field field = gcslPanel.getClass().getDeclaredField("util");
			field.setAccessible(true);
			Object obj = field.get(gcslPanel);
			util = (BookImpExpUtil) obj;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		

		try {
			Field field = gcslPanel.getClass().getSuperclass().getDeclaredField("mBillLock");
			field.setAccessible(true);
			Object obj = field.get(gcslPanel);
			mBillLock = (JCheckBoxMenuItemEx) obj;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		
		try {
			Field field = gcslPanel.getClass().getSuperclass().getDeclaredField("mJDSet");
			field.setAccessible(true);
			Object obj = field.get(gcslPanel);
			mJDSet = (JMenuEx) obj;
		} catch (Exception ee) {
			ee.printStackTrace();
		}

		// 第1组
		String key = "保存";
		// Each button is stored under its visible label, and these same strings are the keys that
		// fillAction matches and that the popup listener looks up.
		JButton cardbtn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_保存.png", 60, 65, false);
		map.put(key, cardbtn);
		this.add(cardbtn);

		key = "计算";
		cardbtn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_计算.png", 60, 65, false);
		map.put(key, cardbtn);
		this.add(cardbtn);

		// Each inner pane holds the two buttons that follow it; separators split the card into
		// groups.
		JPanel innerpane = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);

		this.add(innerpane);

		key = "计算器";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_计算器.png", 8, 30, false);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);

		key = "备注";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_备注.png", 8, 30, false);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);
		
		this.add(ToolBarCardFactory.createSeparation());
		
		innerpane = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);

		this.add(innerpane);

		key = "复制";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_复制.png", 8, 30, false);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);

		key = "粘贴";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_粘贴.png", 8, 30, false);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);

		innerpane = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);

		this.add(innerpane);

		key = "剪切";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_剪切.png", 80, 30, false);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);

		key = "删除";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_删除.png", 80, 30, false);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);

		innerpane = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);

		this.add(innerpane);

		key = "撤消";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_撤销.png", 80, 30, false);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);

		// The preferred size is reset to the UI measurement, discarding the 86x30 set earlier.
		if (specSysmbolBtn != null) {
			preferredSize = specSysmbolBtn.getUI().getPreferredSize(specSysmbolBtn);
			specSysmbolBtn.setPreferredSize(preferredSize);
			innerpane.add(specSysmbolBtn);
		}
		
		
		this.add(ToolBarCardFactory.createSeparation());
		
		innerpane = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);

		this.add(innerpane);

		key = "上移";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_上移.png", 80, 30, false);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);

		key = "下移";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_下移.png", 80, 30, false);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);

		innerpane = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);

		this.add(innerpane);

		key = "升级";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_升级.png", 80, 30, false);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);

		key = "降级";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_降级.png", 80, 30, false);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);
		
		innerpane = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);

		this.add(innerpane);
		//自动筛选
		key = "自动筛选";
		// The filter button is not stored in the map. Its click is the panel's set-filter action,
		// fetched by reflection, and MyDropDownButton adds the set and clear actions beside it.
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_自动筛选.png", 100, 30, false);
		cardbtn.setAction(this.getSetFilterAction());
		this.filterBtn = new MyDropDownButton(cardbtn, this.getSetFilterAction(), this.getClearFilterAction());
		filterBtn.setBackground(MenuToolConstants.seledbackcolor);
		innerpane.add(filterBtn);
		
		key = "展开层级";
		// The final true appears only on keys for which fillPopupMenuitem builds submenus (展开层级,
		// 专业功能, 审核).
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_展开层级.png", 90, 30, true);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);
		
		innerpane = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);

		this.add(innerpane);
		key = "填充颜色";
		URL url2 = ToolBarCardFactory.class.getClassLoader().getResource("menutools/icon18x18/fillcolor.png");
		ImageIcon iconLeft = new ImageIcon(url2);
		// The colour listener first stores the colour on the panel through setGclColor, then scans
		// the audit files. If any entry belonging to the current cost file has non-empty audit
		// details, it shows a message and returns before colorChange, so the cells are not
		// recoloured.
		colorPicker = colorPicker != null ? colorPicker : new ColorPicker(gcslPanel, iconLeft, new ColorPicker.ColorChangeListener() {
			public void colorChange(Color color) {
				gcslPanel.setGclColor(color);
				// 已有审核内容时不允许填充颜色
				List<AuditCostFile> auditFiles = gcslPanel.currCost.getAuditFiles();
				for (AuditCostFile auditCostFile : auditFiles) {
					if (auditCostFile.getCostFile() == gcslPanel.currCost
							&& CollectionUtil.isNotEmpty(auditCostFile.getAuditDetailInfos())) {
						TOptionPane.showMessageDialog(gcslPanel, "已审核内容，不允许填充颜色");
						return;
					}
				}
				gcslPanel.colorChange(color);
			}
		}) {
			// A colour strip 5 px high is drawn at the bottom of the icon area; with height 30 its
			// top is at y = 25.
			@Override
			protected int getColorIconHeight() {
				return 5;
			}
			@Override
			protected int getColorImageY(int height) {
				return height - 5;
			}
		};
		// The panel's fill colour starts as the picker's current button colour.
		gcslPanel.setGclColor(colorPicker.getBtnColor());
		DropDownButton fontColorBtn = colorPicker.getFontColorBtn();
		fontColorBtn.setBackground(MenuToolConstants.seledbackcolor);
		// btn now points to the picker's real button. It gets the same styling as the symbol
		// button but a 6 px left border and no extra width.
		btn = fontColorBtn.getRealButton();
		btn.setBorder(new EmptyBorder(0, 6, 0, 0));
		btn.setText(key);
		btn.setForeground(RibbonSkinManager.getTextColor());
		btn.setFont(RibbonSkinManager.getRibbonButtonFont());
		btn.setIcon(iconLeft);
		preferredSize = btn.getUI().getPreferredSize(btn);
		btn.setPreferredSize(preferredSize);
		innerpane.add(fontColorBtn);

		key = "查找";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_查找.png", 90, 30, false);
		map.put(key, cardbtn);

		innerpane.add(cardbtn);
		
		
		this.add(ToolBarCardFactory.createSeparation());

		innerpane = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);

		this.add(innerpane);

		key = "工程量采集";
		// The click is forwarded by fillAction to util.getGclbook() with the original event id and
		// command.
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_从excel库取.png", 120, 30, false);
		map.put(key, cardbtn);

		innerpane.add(cardbtn);
		
		this.add(ToolBarCardFactory.createSeparation());

		innerpane = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);

		this.add(innerpane);

		key = "专业功能";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_专业功能.png", 110, 30, true);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);

		key = "审核";
		cardbtn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_-审核.png", 90, 30, true);
		map.put(key, cardbtn);
		innerpane.add(cardbtn);

	}

	/**
	 * Maps each label to a named action through setButtonAction, or to a direct listener. Labels
	 * with empty branches, and any label not listed, get nothing here. For 符号, 自动筛选 and 填充颜色, the
	 * behaviour already comes from the symbol dropdown, the filter action set in init, or the
	 * colour picker.
	 */
	@Override
	protected void fillAction(String key, AbstractButton btn) {
		if ("保存".equals(key)) {
			setButtonAction("file_save_action", btn);
		} else if ("计算".equals(key)) {
			setButtonAction("costfile_calculate_action", btn);
		} else if ("计算器".equals(key)) {
			setButtonAction("tool_calculator_action", btn);
		} else if ("备注".equals(key)) {
			setButtonAction("note_action", btn);
		} else if ("复制".equals(key)) {
			setButtonAction("edit_copy_action", btn);
		} else if ("粘贴".equals(key)) {
			setButtonAction("edit_paste_action", btn);
		} else if ("剪切".equals(key)) {
			setButtonAction("edit_cut_action", btn);
		} else if ("删除".equals(key)) {
			setButtonAction("edit_delete_action", btn);
		} else if ("撤消".equals(key)) {
			setButtonAction("edit_undo_action", btn);
		} else if ("符号".equals(key)) {
		} else if ("上移".equals(key)) {
			setButtonAction("edit_moveup_action", btn);
		} else if ("下移".equals(key)) {
			setButtonAction("edit_movedown_action", btn);
		} else if ("升级".equals(key)) {
			setButtonAction("edit_upgrade_action", btn);
		} else if ("降级".equals(key)) {
			setButtonAction("edit_degrade_action", btn);
		} else if ("自动筛选".equals(key)) {
		} else if ("展开层级".equals(key)) {
		} else if ("填充颜色".equals(key)) {
		} else if ("查找".equals(key)) {
			setButtonAction("edit_search_action", btn);
		} else if ("导入图纸库".equals(key)) {
			// The import forwards a new event with id 1 and a null command, whereas the export and
			// 工程量采集 listeners pass on the original id and command.
			btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					util.getImportAction().actionPerformed(new ActionEvent(e.getSource(), 1, null));
				}});
		} else if ("导出图纸库".equals(key)) {
			btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					util.getExportAction().actionPerformed(new ActionEvent(e.getSource(), e.getID(), e.getActionCommand()));
				}});

		} else if ("工程量采集".equals(key)) {
			btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					util.getGclbook().actionPerformed(new ActionEvent(e.getSource(), e.getID(), e.getActionCommand()));
				}});
		} else if ("导入".equals(key)) {
		} else if ("导出".equals(key)) {
		} else if ("工程量清单".equals(key)) {
		} else if ("检查".equals(key)) {
		} else if ("快速组价".equals(key)) {
		} else if ("专业功能".equals(key)) {
		} else if ("审核".equals(key)) {
		} else if ("增加费用项".equals(key)) {

		} else if ("增加定额".equals(key)) {
			setButtonAction("costfile_de_addde_action", btn);
		} else if ("增加人材机".equals(key)) {

		} else if ("增加设备".equals(key)) {
			setButtonAction("costfile_de_addsb_action", btn);
		} else if ("从标准库选择".equals(key)) {

		} else if ("保存到".equals(key)) {

		} else if ("打开我的云库".equals(key)) {
			setButtonAction("impFrom_myCloudFile_tg_action", btn);
		} else if ("显示设置".equals(key)) {
		} else if ("计算精度设置".equals(key)) {

		} else if ("展开层级-全部展开".equals(key)) {
			// Each expand option looks up the active panel at click time and skips the call when
			// none is active; -1 means expand all, while 1, 2 and 3 limit the view to that depth.
			btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MainFrameChild panel = actionview.mainframe.getActivePanel();
					if (panel != null) {
						panel.changeViewLevel(-1);
					}
				}
			});
		} else if ("展开层级-显示1级".equals(key)) {
			btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MainFrameChild panel = actionview.mainframe.getActivePanel();
					if (panel != null) {
						panel.changeViewLevel(1);
					}
				}
			});
		} else if ("展开层级-显示2级".equals(key)) {
			btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MainFrameChild panel = actionview.mainframe.getActivePanel();
					if (panel != null) {
						panel.changeViewLevel(2);
					}
				}
			});
		} else if ("展开层级-显示3级".equals(key)) {
			btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MainFrameChild panel = actionview.mainframe.getActivePanel();
					if (panel != null) {
						panel.changeViewLevel(3);
					}
				}
			});
		} else if ("增加费用项-增加前项".equals(key)) {
			setButtonAction("costfile_de_insert_before_action", btn);
		} else if ("增加费用项-增加后项".equals(key)) {
			setButtonAction("costfile_de_insert_after_action", btn);
		} else if ("增加费用项-增加子项".equals(key)) {
			setButtonAction("costfile_de_insert_child_action", btn);
		} else if ("增加费用项-增加计算项".equals(key)) {
			setButtonAction("costfile_de_adddetjx_action", btn);
		} else if ("增加人材机-增加人工".equals(key)) {
			setButtonAction("costfile_de_add_rg_action", btn);
		} else if ("增加人材机-增加材料".equals(key)) {
			setButtonAction("costfile_de_add_cl_action", btn);
		} else if ("增加人材机-增加机械".equals(key)) {
			setButtonAction("costfile_de_add_jx_action", btn);
		} else if ("从标准库选择-定额".equals(key)) {
			setButtonAction("costfile_de_selde_action", btn);
		} else if ("从标准库选择-标准项".equals(key)) {
			setButtonAction("costfile_de_selbzx_action", btn);
		} else if ("从标准库选择-工料机".equals(key)) {
			setButtonAction("costfile_de_selglj_action", btn);
		} else if ("保存到-我的定额库".equals(key)) {
			setButtonAction("costfile_save_dek_action", btn);
		} else if ("保存到-我的工料机库".equals(key)) {
			setButtonAction("costfile_save_gljk_action", btn);
		} else if ("保存到-另存到我的云库".equals(key)) {
			setButtonAction("saveto_myCloudFile_tg_action", btn);
		} else if ("显示设置-设置颜色".equals(key)) {
			setButtonAction("costfile_display_auditcolor_setting_action", btn);
		} else if ("显示设置-列显示/隐藏".equals(key)) {
			setButtonAction("costfile_display_column_visible_action", btn);
		} else if ("显示设置-显示审核标记".equals(key)) {
			setButtonAction("costfile_display_auditmark_setting_action", btn);
		} else if ("计算精度设置-设置当前文件精度".equals(key)) {

		} else if ("计算精度设置-系统计算精度".equals(key)) {

		} else if ("计算精度设置-其他文件计算精度".equals(key)) {

		} else if ("导入-块导入".equals(key)) {
			setButtonAction("costfile_block_import_action", btn);
		} else if ("导入-excel数据".equals(key)) {
			setButtonAction("costfile_excelblock_import_action", btn);
		} else if ("导入-市政费用项".equals(key)) {
			setButtonAction("szfyx_import_action", btn);
		} else if ("导出-块导出".equals(key)) {
			setButtonAction("costfile_block_export_action", btn);
		} else if ("导出-excel数据".equals(key)) {
			setButtonAction("costfile_excelblock_export_action", btn);
		} else if ("工程量清单-导入工程量清单".equals(key)) {

		} else if ("工程量清单-导出工程量清单".equals(key)) {
			setButtonAction("bill_gcl_export_action", btn);
		} else if ("检查-检查工程量为负".equals(key)) {
			setButtonAction("costfile_check_gcl_action", btn);
		} else if ("检查-检查人材机消耗为负".equals(key)) {
			setButtonAction("costfile_check_spend_action", btn);
		} else if ("检查-检查分项单价为0".equals(key)) {
			setButtonAction("costfile_check_fxdj0_action", btn);
		} else if ("检查-检查分项工程量为0".equals(key)) {
			setButtonAction("costfile_check_fxgcl0_action", btn);
		} else if ("检查-删除定额（数量*单价）工程量为0".equals(key)) {
			setButtonAction("costfile_check_xmgcl0_action", btn);
		} else if ("快速组价-保存组价".equals(key)) {
			setButtonAction("ACTION_ZJFA_EXPORT", btn);
		} else if ("快速组价-选择组价".equals(key)) {
			setButtonAction("ACTION_ZJFA_VIEW", btn);
		} else if ("快速组价-对当前选中项组价".equals(key)) {
			setButtonAction("ACTION_ZJFA_SelZJ", btn);
		} else if ("快速组价-对预算书全部项组价".equals(key)) {
			setButtonAction("ACTION_ZJFA_DebZJ", btn);
		} else if ("专业功能-填写公路公里（桥长米）数量".equals(key)) {
			setButtonAction("costfile_sl_action", btn);
		} else if ("专业功能-工程量*系数".equals(key)) {
			setButtonAction("costfile_gcl_action", btn);
		} else if ("专业功能-统计砼数量".equals(key)) {
			setButtonAction("costfile_count_bhl_action", btn);
		} else if ("专业功能-清单锁定".equals(key)) {

		} else if ("审核-审核记录（全部）".equals(key)) {
			setButtonAction("costfile_audit_summary_action", btn);
		} else if ("审核-审核记录（当前项）".equals(key)) {
			setButtonAction("costfile_audit_zm_action", btn);
		}

	}

	@Override
	protected void fillPopupMenuitem(String key, ToolItem btn) {
		// Each branch registers the ToolItem as its own listener, then adds items stored under key
		// + "-" + subkey. For example, "展开层级" and "全部展开" give "展开层级-全部展开", the exact string
		// fillAction matches.
		if ("展开层级".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "全部展开";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
			
			subkey = "显示1级";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
					
			subkey = "显示2级";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
					
			subkey = "显示3级";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		}else if ("增加费用项".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "增加前项";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "增加后项";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "增加子项";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "增加计算项";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		} else if ("增加人材机".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "增加人工";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "增加材料";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "增加机械";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		} else if ("从标准库选择".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "定额";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "标准项";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "工料机";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		} else if ("保存到".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "我的定额库";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "我的工料机库";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
			
			//弹出时按选中项更新工料机、定额保存项的可用状态
			btn.addPopupMenuListener(new PopupMenuAdapter(){
				@Override
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					super.popupMenuWillBecomeVisible(e);
					ZMItemEntity item = (ZMItemEntity) gcslPanel.tableZM.getSelectedValue();
					boolean flag = item != null && item instanceof ZMGljEntity;
					AbstractButton btn = map.get("保存到-我的工料机库");
					if(btn != null){
						btn.setEnabled(flag);
					}
					flag = item != null && item instanceof ZMDeEntity;
					btn = map.get("保存到-我的定额库");
					if(btn != null){
						btn.setEnabled(flag);
					}
				}
			});

			subkey = "另存到我的云库";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		} else if ("显示设置".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "设置颜色";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "列显示/隐藏";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "显示审核标记";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		}else if ("计算精度设置".equals(key)) {
			btn.addActionListener(btn);
			// Copies mJDSet as it is at this call: each entry becomes a new item sharing the
			// original's Action, so clicking it runs the same action. Null entries, which a Swing
			// menu returns for non-item children such as separators, are skipped, and these copies
			// are not stored in the map.
			int c = mJDSet.getItemCount();
			for(int i = 0; i < c; i++){
				JMenuItem item2 = mJDSet.getItem(i);
				if(item2 != null){
					MyMenuItem cardbtn = new MyMenuItem(item2.getText());
					cardbtn.setAction(item2.getAction());
					btn.addPopupMenuItem(cardbtn);
				}
			}
		} else if ("导入".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "块导入";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "excel数据";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "市政费用项";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "机械折减系数";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		} else if ("导出".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "块导出";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "excel数据";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "定额成果";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "综合概算定额成果";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		} else if ("工程量清单".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "导入工程量清单";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "导出工程量清单";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		} else if ("检查".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "检查工程量为负";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "检查人材机消耗为负";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "检查分项单价为0";
			// The two zero-value checks are checkbox items but are stored in the map like the
			// others, so fillAction binds them the same way.
			MyCheckBoxMenuItem cardbtn2 = new MyCheckBoxMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn2);
			
			btn.addPopupMenuItem(cardbtn2);

			subkey = "检查分项工程量为0";
			cardbtn2 = new MyCheckBoxMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn2);
			btn.addPopupMenuItem(cardbtn2);
			
			subkey = "删除定额（数量*单价）工程量为0";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		} else if ("快速组价".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "保存组价";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "选择组价";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
			
			subkey = "对当前选中项组价";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
			
			subkey = "对预算书全部项组价";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		} else if ("专业功能".equals(key)) {
			// Only the panel's own lock checkbox is added. Its fillAction branch is empty, so it
			// keeps whatever behaviour the panel gave it.
			btn.addActionListener(btn);
			String subkey = "填写公路公里（桥长米）数量";

			subkey = "清单锁定";
			map.put(key + "-" + subkey, mBillLock);
			btn.addPopupMenuItem(mBillLock);
			
			// Remembered so changeLock can replace the lock entry later.
			this.toolItem = btn;
		} else if ("审核".equals(key)) {
			btn.addActionListener(btn);
			String subkey = "审核记录（全部）";
			MyMenuItem cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);

			subkey = "审核记录（当前项）";
			cardbtn = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, cardbtn);
			btn.addPopupMenuItem(cardbtn);
		}
		
	}

	/**
	 * Removes the entry labelled 清单锁定 and appends cbx in its place. It needs the 专业功能 popup to
	 * have been built first, or toolItem is null. The map entry under 专业功能-清单锁定 is not updated.
	 */
	public void changeLock(JCheckBoxMenuItemEx cbx) {
		toolItem.removeItem("清单锁定");
		toolItem.addPopupMenuItem(cbx);
	}

	/**
	 * Re-resolves the field on each call and returns its value only if it is a BaseAction,
	 * otherwise null. If the lookup fails, a Field cached by an earlier call is used; if none
	 * exists, the read fails inside the second try and null is returned.
	 */
	private BaseAction getSetFilterAction() {
		BaseAction ret = null;
		try {
			setFilterAction = gcslPanel.getClass().getSuperclass().getDeclaredField("setFilterAction");
			setFilterAction.setAccessible(true);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		try {
			Object obj = setFilterAction.get(this.gcslPanel);
			if(obj instanceof BaseAction){
				ret = (BaseAction) obj;
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Same lookup as getSetFilterAction, but for the superclass field clearFilterAction.
	 */
	private BaseAction getClearFilterAction() {
		BaseAction ret = null;
		try {
			clearFilterAction = gcslPanel.getClass().getSuperclass().getDeclaredField("clearFilterAction");
			clearFilterAction.setAccessible(true);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		try {
			Object obj = clearFilterAction.get(this.gcslPanel);
			if(obj instanceof BaseAction){
				ret = (BaseAction) obj;
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return ret;
	}

	/**
	 * The cast assumes the new view is a GCSLPanel. util is re-read, but mBillLock and mJDSet keep
	 * the objects read from the panel seen in init. The filter and colour controls are refreshed
	 * afterwards so they act on the new panel.
	 */
	@Override
	public void onMainFrameChildView(Viewable panel) {
		this.gcslPanel = (GCSLPanel) panel;
		
		this.changeViewLevelButton(gcslPanel);
		
		try {
			Field field = gcslPanel.getClass().getDeclaredField("util");
			field.setAccessible(true);
			Object obj = field.get(gcslPanel);
			util = (BookImpExpUtil) obj;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		
		//刷新 自动筛选
		updateFilterBtn();
		//刷新颜色选择面板
		updateColorPickerBtn();
	}

	/**
	 * Points the real button at the new panel's set-filter action and rebuilds the popup from
	 * scratch. Removing the old entries first keeps items from the previous panel from piling up.
	 */
	private void updateFilterBtn() {
		AbstractButton realButton = filterBtn.getRealButton();
		realButton.setAction(this.getSetFilterAction());
		JPopupMenu popMenu = filterBtn.getPopMenu();
		popMenu.removeAll();
		popMenu.add(this.getSetFilterAction());
		popMenu.add(this.getClearFilterAction());
	}

	/**
	 * Refreshes the recent-colour list and pushes the picker's current colour to the new panel,
	 * then reapplies the button styling and recomputes its preferred size.
	 */
	private void updateColorPickerBtn() {
		colorPicker.refreshRecentlyColors();//刷新最近所用颜色
		gcslPanel.setColor(colorPicker.getBtnColor());//刷新颜色
		DropDownButton fontColorBtn = colorPicker.getFontColorBtn();
		fontColorBtn.setBackground(MenuToolConstants.seledbackcolor);
		AbstractButton btn = fontColorBtn.getRealButton();
		btn.setBorder(new EmptyBorder(0, 6, 0, 0));
		btn.setText("填充颜色");
		btn.setForeground(RibbonSkinManager.getTextColor());
		btn.setFont(RibbonSkinManager.getRibbonButtonFont());
		Dimension preferredSize = btn.getUI().getPreferredSize(btn);
		btn.setPreferredSize(preferredSize);
	}
}
