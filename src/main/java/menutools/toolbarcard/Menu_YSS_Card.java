/*
 * Builds the ribbon toolbar card for the quota-table editor panel (DEBPanel) and keeps it in step
 * with whichever such panel is active. init lays out the buttons left to right in small grid
 * panels between separators and registers most of them in the inherited map under their label.
 * fillPopupMenuitem adds submenu items under "parent-child" keys, and fillAction binds those keys
 * and the top-level labels to action IDs. Several parts are read from private fields of the
 * current panel by reflection: the filter actions, the precision menu and the bill-lock item.
 * componentShown adjusts items to the current cost file, and onMainFrameChildView rebinds
 * everything when a new DEBPanel is shown.
 */
package menutools.toolbarcard;

import com.toone.easycost.base.util.AppDivision;
import com.toone.easycost.base.view.component.BaseAction;
import com.toone.easycost.base.view.component.JCheckBoxMenuItemEx;
import com.toone.easycost.base.view.component.JMenuEx;
import com.toone.easycost.base.view.dlg.TOptionPane;
import com.toone.easycost.editor.cell.deb.domain.ZMDeEntity;
import com.toone.easycost.editor.cell.deb.domain.ZMGljEntity;
import com.toone.easycost.editor.cell.deb.domain.ZMItemEntity;
import com.toone.easycost.editor.cell.deb.view.DEBPanel;
import com.toone.easycost.editor.cell.domain.AuditCostFile;
import com.toone.easycost.editor.cell.domain.CostFile;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.editor.view.support.MainFrameChild;
import com.toone.easycost.rule.pack.ctrl.RulePackCtrl;
import com.toone.ui.ribbon.RibbonSkinManager;
import com.toone.util.lang.CollectionUtil;
import com.toone.util.lang.StringUtil;
import com.toone.util.ui.TooneUIManager;
import com.toone.util.ui.button.DropDownButton;
import com.toone.util.ui.cbx.PopupMenuAdapter;
import com.toone.util.ui.component.ColorPicker;
import com.toone.util.ui.treetable.multi.AutoResetRowHeight;
import com.toone.util.ui.view.Viewable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;

import menutools.MenuToolConstants;
import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

/**
 * Description:用于在菜单界面中填充组件<br>
 */
public class Menu_YSS_Card extends ToolbarCard {
	/**
	 * Symbol drop-down supplied by the action view; init restyles its inner button and places the
	 * whole drop-down under the undo button.
	 */
	private DropDownButton specSysmbolBtn;
	/**
	 * Its main button runs the panel's set-filter action, and its popup holds the set and clear
	 * actions; updateFilterBtn rebuilds it for each new panel.
	 */
	protected MyDropDownButton filterBtn;
	/**
	 * Reflective handles to the panel's private filter-action fields; each getter call looks them
	 * up again on the current panel's runtime class.
	 */
	protected Field setFilterAction;//自动筛选
	protected Field clearFilterAction;//清除筛选
	/**
	 * Current editor panel. It is first taken from the cost file frame in init and replaced in
	 * onMainFrameChildView; every reflective read and every colour or filter binding uses it.
	 */
	protected DEBPanel debPanel; //定额表编辑界面
	/**
	 * The panel's own lock check-box item, hosted in the "专业功能" popup; changeLock swaps it for
	 * another item.
	 */
	protected JCheckBoxMenuItemEx mBillLock;
	/**
	 * The panel's precision menu, whose items are copied into jdbtn's popup.
	 */
	protected JMenuEx mJDSet;
	/**
	 * Created once; the null test in init keeps an existing picker and its listener.
	 */
	private ColorPicker colorPicker;
	/**
	 * These import/export/audit items stay null until fillPopupMenuitem creates them;
	 * componentShown toggles their visibility or enabled state, and does so only if they are set.
	 */
	private JMenuItem impQD; //工程量清单
	private JMenuItem expQD; //工程量清单
	private JMenuItem auditmark; //显示审核标记
	private JMenuItem jxzjxs; //机械折减系数
	/**
	 * Top-level audit button, enabled in componentShown only for an audited file.
	 */
	private JButton audit; //审核
	/**
	 * Set when the "计算精度设置" popup is filled. changeJDSetButton calls clearItems on it whenever the
	 * panel has a precision menu, so that popup must be built before a panel switch.
	 */
	protected ToolItem jdbtn;
	/**
	 * Toggle bound first to the shared row-height save action, then rebound to each new panel's
	 * "auto_line_action".
	 */
	private MyToggleButton autoHeightBtn;
	/**
	 * Set when the "专业功能" popup is filled; changeLock dereferences it.
	 */
	private ToolItem professionalBtn;
	
	public Menu_YSS_Card(String id, ActionView actionview) {
		super(id, actionview);
	}
	/**
	 * Lays the card out in groups: save and calculate, editing, row movement and view, checks,
	 * import and export, pricing, cloud, and display settings. Each inner panel receives up to two
	 * controls. debPanel must be fetched before the two reflective reads, the filter button and
	 * the colour picker, because all of them read from it. Every button created here with a final
	 * argument of true has a matching branch in fillPopupMenuitem.
	 */
	@Override
	protected void init() {
		// Restyled below so that it matches the ribbon's other text buttons.
		specSysmbolBtn = actionview.buildSpecSysmbolBtn_public();
		specSysmbolBtn.setBackground(TooneUIManager.C_TOOLBAR_BG);
		AbstractButton realBtn = specSysmbolBtn.getRealButton();
		realBtn.setText("符号");//设置button的text
		realBtn.setForeground(RibbonSkinManager.getTextColor());//设置字颜色
		realBtn.setFont(RibbonSkinManager.getRibbonButtonFont());//设置字体
		realBtn.setHorizontalAlignment(SwingConstants.LEFT);
		realBtn.setBorder(new EmptyBorder(0, 8, 0, 0));
		URL url = ToolBarCardFactory.class.getClassLoader().getResource("menutools/icon18x18/sysmbol.png");
		ImageIcon img = new ImageIcon(url);
		
		realBtn.setIcon(img);
		
		// The preferred size comes from the UI delegate and is then widened by 3 pixels: a width
		// of 50 becomes 53. It is then fixed so that later layout keeps it.
		Dimension pss = realBtn.getUI().getPreferredSize(realBtn);
		pss.width+=3;
		realBtn.setPreferredSize(pss);
		
		
		// Taken before obtainMJDSet and obtainMBillLock, which both read private fields of this
		// panel.
		debPanel = actionview.mainframe.getCostfileFrame().getDebPanel();
		
		// Reads the panel's precision menu so that the "计算精度设置" popup can copy its items.
		obtainMJDSet();
		obtainMBillLock();
		String key = "保存";
		JButton btn=null;
		// Registering under the label lets fillAction attach "file_save_action" to the button by
		// the same key.
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/"+ "1wj_保存.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		key = "计算";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/"+ "1wj_计算.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "计算器";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "5xm_计算器.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "备注";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "5xm_备注.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		add(ToolBarCardFactory.createSeparation());
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "复制";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "2bj_复制.png", 80, 30, false);
		map.put(key, btn);
		btn.setEnabled(false);
		panel.add(btn);
		key = "粘贴";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "2bj_粘贴.png", 80, 30, false);
		map.put(key, btn);
		btn.setEnabled(false);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "剪切";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "2bj_剪切.png", 80, 30, false);
		map.put(key, btn);
		btn.setEnabled(false);
		panel.add(btn);
		key = "删除";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "2bj_删除.png", 80, 30, false);
		map.put(key, btn);
		btn.setEnabled(false);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "撤消";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "2bj_撤销.png", 80, 30, false);
		map.put(key, btn);
		btn.setEnabled(false);
		panel.add(btn);
		if(specSysmbolBtn!=null){
			// Measured again on the drop-down wrapper after its inner button got new text, icon
			// and border, so the wrapper fits them.
			pss = specSysmbolBtn.getUI().getPreferredSize(specSysmbolBtn);
			specSysmbolBtn.setPreferredSize(pss);
			panel.add(specSysmbolBtn);
		}
		
		
		add(ToolBarCardFactory.createSeparation());
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "上移";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "2bj_上移.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "下移";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "2bj_下移.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "升级";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "2bj_升级.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "降级";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "2bj_降级.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "自动筛选";
		// Not put in the map; its action is set directly from the panel's private set-filter field
		// rather than through fillAction.
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "5xm_自动筛选.png", 1, 30, false);
		btn.setAction(getSetFilterAction());
		
		// Each getter call does its own reflective lookup, and returns null if the field is
		// missing or is not a BaseAction.
		filterBtn = new MyDropDownButton(btn, getSetFilterAction(), getClearFilterAction());
		
		
		filterBtn.setBackground(MenuToolConstants.seledbackcolor);
		panel.add(filterBtn);
		
		// fillAction matches with startsWith("展开层级"), so this button and any key that begins with
		// that label get the level listener.
		key = "展开层级";
		
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "5xm_展开层级.png", 90, 30, true);
		map.put(key, btn);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "填充颜色";
		URL url1 = ToolBarCardFactory.class.getClassLoader().getResource("menutools/icon18x18/fillcolor.png");
		ImageIcon img1 = new ImageIcon(url1);
		// The listener first puts the colour and the apply-foot flag on the panel. It then
		// refuses, with a message, if the current cost file has audit details. Otherwise it
		// applies the colour and resets apply-foot to false. On the refusal path, the colour and
		// flag stay set because the return comes after them.
		colorPicker = colorPicker == null ? new ColorPicker(debPanel, img1, new ColorPicker.ColorChangeListener() {
			@Override
			public void colorChange(Color color) {
				debPanel.setColor(color);
				debPanel.setApplyFoot(colorPicker.isApplyFoot());
				List<AuditCostFile> auditFiles = debPanel.currCost.getAuditFiles();
				for(AuditCostFile auditCostFile : auditFiles) {
					// Identity comparison: only an audit entry whose cost file is the very same
					// object as currCost counts.
					if(auditCostFile.getCostFile() == debPanel.currCost) {
						if(CollectionUtil.isNotEmpty(auditCostFile.getAuditDetailInfos())) {
							TOptionPane.showMessageDialog(debPanel, "已审核内容，不允许填充颜色");
							return;
						}
					}
				}
				
				debPanel.colorChange(color);
				debPanel.setApplyFoot(false);
			}
		}) {
			// The colour strip on the icon is 5 pixels tall and drawn at the bottom: for a height
			// of 18, it starts at y 13.
			@Override
			protected int getColorIconHeight() {
				return 5;
			}
			@Override
			protected int getColorImageY(int height) {
				return height - 5;
			}
		}: colorPicker;
		// Seeds the panel with the colour the button shows, so a fill applies the visible colour.
		debPanel.setColor(colorPicker.getBtnColor());
		
		DropDownButton fontColorBtn = colorPicker.getFontColorBtn();
		fontColorBtn.setBackground(MenuToolConstants.seledbackcolor);
		realBtn = fontColorBtn.getRealButton();
		realBtn.setBorder(new EmptyBorder(0, 6, 0, 0));
		realBtn.setText(key);//设置button的text
		realBtn.setForeground(RibbonSkinManager.getTextColor());//设置字颜色
		realBtn.setFont(RibbonSkinManager.getRibbonButtonFont());//设置字体
		realBtn.setIcon(img1);
		pss = realBtn.getUI().getPreferredSize(realBtn);
		realBtn.setPreferredSize(pss);
		
		panel.add(fontColorBtn);
		key = "动态行高";
		// Shared row-height singleton; its action and state serve only until a DEBPanel is shown,
		// after which changeAutoLineButton rebinds the toggle.
		AutoResetRowHeight autoResetRowHeight = AutoResetRowHeight.getInstance();
		Action saveAction = autoResetRowHeight.getSaveAction();
		autoHeightBtn = new MyToggleButton(key);
		autoHeightBtn.setAction(saveAction);
		// Runs after setAction so the singleton's selected state wins over whatever selected value
		// the action carries.
		autoHeightBtn.setSelected(autoResetRowHeight.isSelected());
		URL urll = ToolBarCardFactory.class.getClassLoader().getResource(ToolBarCardFactory.encodeIconUrl("menutools/icon18x18/"+ "dynlineheight.png"));
		ImageIcon imgg = new ImageIcon(urll);
		autoHeightBtn.setIcon(imgg);
		autoHeightBtn.setForeground(RibbonSkinManager.getTextColor());//设置字颜色
		autoHeightBtn.setFont(RibbonSkinManager.getRibbonButtonFont());//设置字体
		autoHeightBtn.setHorizontalAlignment(SwingConstants.LEFT);
		panel.add(autoHeightBtn);
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "查找";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "6glj_查找.png", 7, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "检查";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "9gcl_检查.png", 7, 30, false);
		// A plain click runs the full check; the popup items below run single checks.
		btn.addActionListener(actions.checkProblemAction);//默认就是执行检查全部的任务
		MyDropDownButton checkBtn = new MyDropDownButton(btn);
		JPopupMenu pm = checkBtn.getPopMenu();
		// The popup items below are not put in the map, so they receive these actions directly as
		// listeners instead of going through fillAction's "检查-..." branches.
		Action a0 = actions.getAction("costfile_check_gcl_action");
		Action a1 = actions.getAction("costfile_check_spend_action");
		Action a2 = actions.getAction("costfile_check_fxdj0_action");
		Action a3 = actions.getAction("costfile_check_fxgcl0_action");
		Action a4 = actions.getAction("costfile_check_xmgcl0_action");
		
		String subkey = "全部";
		MyMenuItem item = new MyMenuItem(subkey);
		item.addActionListener(actions.checkProblemAction);
		pm.add(item);
		
		subkey = "检查工程量为负";
		item = new MyMenuItem(subkey);
		item.addActionListener(a0);
		pm.add(item);
		
		subkey = "检查人材机消耗为负";
		item = new MyMenuItem(subkey);
		item.addActionListener(a1);
		pm.add(item);
		
		subkey = "检查分项单价为0";
		// The two zero-value checks use check-box items but run ordinary actions; the check state
		// is not read anywhere in this class.
		MyCheckBoxMenuItem item0 = new MyCheckBoxMenuItem(subkey);
		item0.addActionListener(a2);
		pm.add(item0);
		
		subkey = "检查分项工程量为0";
		item0 = new MyCheckBoxMenuItem(subkey);
		item0.addActionListener(a3);
		pm.add(item0);
		
		subkey = "删除定额（数量*单价）工程量为0";
		item = new MyMenuItem(subkey);
		item.addActionListener(a4);
		pm.add(item);
		checkBtn.setBackground(MenuToolConstants.seledbackcolor);
		panel.add(checkBtn);
		add(ToolBarCardFactory.createSeparation());
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "导入";
		btn = ToolBarCardFactory.createBtn(key,"menutools/icon18x18/"+ "9gcl_导入.png", 70,30, true);
		map.put(key, btn);
		panel.add(btn);
		key = "导出";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "9gcl_导出.png", 70,30, true);
		map.put(key, btn);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "统一组价";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "9gcl_快速组价.png", 110,30, false);
		// This button is bound here by a listener that shows a message pointing to the project
		// management screen.
		btn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(Menu_YSS_Card.this, "请到【项目管理】界面进行统一组价");
			}
		});
		map.put(key, btn);
		panel.add(btn);
		key = "多方案对比";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "9gcl_多方案对比.png", 90,30, true);
		map.put(key, btn);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "复用数据";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "reusedata.png", 110,30, false);
		btn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(Menu_YSS_Card.this, "功能等待上线");
			}
		});
		map.put(key, btn);
		panel.add(btn);
		key = "替换数据";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "replacedata.png", 90,30, false);
		btn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(Menu_YSS_Card.this, "功能等待上线");
			}
		});
		map.put(key, btn);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "专业功能";
		//设置显示宽度
		btn = ToolBarCardFactory.createBtn(key,  "menutools/icon18x18/"+
				"9gcl_专业功能.png", 9, 30, true);
		map.put(key, btn);
		panel.add(btn);
		key = "审核";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "9gcl_-审核.png", 9, 30, true);
		map.put(key, btn);
		// Kept so componentShown can enable it only when the cost file is audited.
		audit = btn;
		panel.add(btn);
		
		add(ToolBarCardFactory.createSeparation());
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "打开我的云库";
		// fillAction gives this key a listener that shows a message.
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "9gcl_打开我的云库.png", 90,30, false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "保存到";
		// Its submenu comes from fillPopupMenuitem, whose popup listener enables entries by the
		// selected row type.
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "9gcl_保存到.png", 90,30, true);
		map.put(key, btn);
		panel.add(btn);
		
		add(ToolBarCardFactory.createSeparation());
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "显示设置";
		//设置显示宽度
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "9gcl_显示设置.png", 130,30, true);
		map.put(key, btn);
		panel.add(btn);
		
		key = "计算精度设置";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/"+ "9gcl_计算精度设置.png", 100,30, true);
		map.put(key, btn);
		panel.add(btn);
	}
	
	
	/**
	 * getDeclaredField looks only at the exact runtime class, not its superclasses. So a subclass
	 * of DEBPanel without its own "mJDSet" field throws here; the error is printed and mJDSet
	 * keeps its old value.
	 */
	protected void obtainMJDSet() {
		try{
			Field field = debPanel.getClass().getDeclaredField("mJDSet");
			field.setAccessible(true);
			Object obj = field.get(debPanel);
			this.mJDSet = (JMenuEx) obj;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Same reflective read as obtainMJDSet, for the lock check-box item; a missing field or wrong
	 * type leaves mBillLock unchanged.
	 */
	protected void obtainMBillLock() {
		try{
			Field field = debPanel.getClass().getDeclaredField("mBillLock");
			field.setAccessible(true);
			Object obj = field.get(debPanel);
			this.mBillLock = (JCheckBoxMenuItemEx) obj;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Binds a button to an action ID by its label, or by "parent-child" for submenu items built in
	 * fillPopupMenuitem. For example, "导入-块导入" gets "costfile_block_import_action". It returns at
	 * once for a key that StringUtil.empty rejects. Branches with empty bodies leave the button
	 * unbound here. Some keys get a message listener instead of an action.
	 */
	@Override
	protected void fillAction(String key, AbstractButton button) {
		if (StringUtil.empty(key)) {
			return;
		}
		if ("保存".equals(key)) { //"保存",
			this.setButtonAction("file_save_action", button);
		} else if ("计算".equals(key)) { //"计算",
			this.setButtonAction("costfile_calculate_action", button);
		} else if ("计算器".equals(key)) { //"计算器",
			this.setButtonAction("tool_calculator_action", button);
		} else if ("备注".equals(key)) { //"备注",
			this.setButtonAction("note_action", button);
		}  else if ("复制".equals(key)) { //"复制",
			this.setButtonAction("edit_copy_action", button);
		} else if ("粘贴".equals(key)) { //"粘贴",
			this.setButtonAction("edit_paste_action", button);
		} else if ("剪切".equals(key)) { //"剪切",
			this.setButtonAction("edit_cut_action", button);
		} else if ("删除".equals(key)) { //"删除",
			this.setButtonAction("edit_delete_action", button);
		} else if ("撤消".equals(key)) { //"撤消",
			this.setButtonAction("edit_undo_action", button);
		} else if ("符号".equals(key)) {}
		else if ("上移".equals(key)) { //"上移",
			this.setButtonAction("edit_moveup_action", button);
		} else if ("下移".equals(key)) { //"下移",
			this.setButtonAction("edit_movedown_action", button);
		} else if ("升级".equals(key)) { //"升级",
			this.setButtonAction("edit_upgrade_action", button);
		} else if ("降级".equals(key)) { //"降级",
			this.setButtonAction("edit_degrade_action", button);
		} else if ("自动筛选".equals(key)) { //"自动筛选",
		} else if ("层级展开".equals(key)) { //"层级展开",
		} else if ("填充颜色".equals(key)) { //"填充颜色",
		} else if("动态行高".equals(key)){
			
		} else if ("查找".equals(key)) { //查找",
			this.setButtonAction("edit_search_action", button);
		} else if ("检查".equals(key)) { //"检查",
		} else if ("导入".equals(key)) { //"导入",
		} else if ("导出".equals(key)) { //"导出",
		} else if ("快速组价".equals(key)) { //"快速组价",
		} else if ("多方案对比".equals(key)) { //"多方案对比",
		} else if ("专业功能".equals(key)) { //"专业功能",
		} else if ("审核".equals(key)) { //"审核",
		} else if ("增加费用项".equals(key)) { //"增加费用项",
		} else if ("增加定额".equals(key)) { //"增加定额",
			this.setButtonAction("costfile_de_addde_action", button);
		} else if ("增加人材机".equals(key)) { //"增加人材机",
		} else if ("增加设备".equals(key)) { //"增加设备",
			this.setButtonAction("costfile_de_addsb_action", button);
		} else if ("从标准库选择".equals(key)) { //"从标准库选择",
		} else if ("保存到".equals(key)) { //"保存到",
		} else if ("打开我的云库".equals(key)) { //"打开我的云库",
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					JOptionPane.showMessageDialog(Menu_YSS_Card.this, "功能未上线，请等待");
				}
			});
		} else if ("显示设置".equals(key)) { //"显示设置",
		} else if ("计算精度设置".equals(key)) { //"计算精度设置",
		}
		else if ("检查-检查工程量为负".equals(key)) { //"检查-检查工程量为负",
			this.setButtonAction("costfile_check_gcl_action", button);
		} else if ("检查-检查人材机消耗为负".equals(key)) { //"检查-检查人材机消耗为负",
			this.setButtonAction("costfile_check_spend_action", button);
		} else if ("检查-检查分项单价为0".equals(key)) { //"检查-检查分项单价为0",
			this.setButtonAction("costfile_check_fxdj0_action", button);
		} else if ("检查-检查分项工程量为0".equals(key)) { //"检查-检查分项工程量为0",
			this.setButtonAction("costfile_check_fxgcl0_action", button);
		} else if ("检查-删除定额（数量*单价）工程量为0".equals(key)) { //"检查-删除定额（数量*单价）工程量为0",
			this.setButtonAction("costfile_check_xmgcl0_action", button);
		}else if ("增加费用项-增加前项".equals(key)) { //"增加费用项-增加前项",
			this.setButtonAction("costfile_de_insert_before_action", button);
		} else if ("增加费用项-增加后项".equals(key)) { //"增加费用项-增加后项",
			this.setButtonAction("costfile_de_insert_after_action", button);
		} else if ("增加费用项-增加子项".equals(key)) { //"增加费用项-增加子项",
			this.setButtonAction("costfile_de_insert_child_action", button);
		} else if ("增加费用项-增加计算项".equals(key)) { //"增加费用项-增加计算项",
			this.setButtonAction("costfile_de_adddetjx_action", button);
		} else if ("增加人材机-增加人工".equals(key)) { //"增加人材机-增加人工",
			this.setButtonAction("costfile_de_add_rg_action", button);
		} else if ("增加人材机-增加材料".equals(key)) { //"增加人材机-增加材料",
			this.setButtonAction("costfile_de_add_cl_action", button);
		} else if ("增加人材机-增加机械".equals(key)) { //"增加人材机-增加机械",
			this.setButtonAction("costfile_de_add_jx_action", button);
		}
		else if ("从标准库选择-定额".equals(key)) { //从标准库选择-定额",
			this.setButtonAction("costfile_de_selde_action", button);
		} else if ("从标准库选择-标准项".equals(key)) { //"从标准库选择-标准项",
			this.setButtonAction("costfile_de_selbzx_action", button);
		} else if ("从标准库选择-工料机".equals(key)) { //"从标准库选择-工料机",
			this.setButtonAction("costfile_de_selglj_action", button);
		} else if ("保存到-我的定额库".equals(key)) { //"保存到-我的定额库",
			this.setButtonAction("costfile_save_dek_action", button);
		} else if ("保存到-我的工料机库".equals(key)) { //"保存到-我的工料机库",
			this.setButtonAction("costfile_save_gljk_action", button);
		} else if ("保存到-另存到我的云库".equals(key)) { //"保存到-另存到我的云库",
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					JOptionPane.showMessageDialog(Menu_YSS_Card.this, "功能未上线，请等待！");
				}
			});
		}else if ("显示设置-设置颜色".equals(key)) { //"显示设置-设置颜色",
			this.setButtonAction("costfile_display_auditcolor_setting_action", button);
		} else if ("显示设置-列显示/隐藏".equals(key)) { //"显示设置-列显示/隐藏",
			this.setButtonAction("costfile_display_column_visible_action", button);
		} else if ("显示设置-显示审核标记".equals(key)) { //"显示设置-显示审核标记",
			this.setButtonAction("costfile_display_auditmark_setting_action", button);
		} 
		else if ("计算精度设置-设置当前文件精度".equals(key)) { //"计算精度设置-设置当前文件精度",
			this.setButtonAction("costfile_jd_curr_action", button);
		} else if ("计算精度设置-系统计算精度".equals(key)) { //"计算精度设置-系统计算精度",
		} else if ("计算精度设置-其他文件计算精度".equals(key)) { //"计算精度设置-其他文件计算精度",
		}
		else if ("导入-导入Excel数据".equals(key)) { //"导入-导入Excel数据",
			this.setButtonAction("costfile_excelblock_import_action", button);
		} else if ("导入-块导入".equals(key)) { //"导入-块导入",
			this.setButtonAction("costfile_block_import_action", button);
		} else if ("导入-市政费用项".equals(key)) { //"导入-市政费用项",
			this.setButtonAction("szfyx_import_action", button);
		} else if ("导入-工程量清单".equals(key)) { //"导入-工程量清单",
			this.setButtonAction("bill_gcl_import_action", button);
		} else if ("导出-块导出".equals(key)) { //"导出-块导出",
			this.setButtonAction("costfile_block_export_action", button);
		} else if ("导出-导出Excel数据".equals(key)) { //"导出-导出Excel数据",
			this.setButtonAction("costfile_excelblock_export_action", button);
		} else if ("导出-工程量清单".equals(key)) { //"导出-工程量清单",
			this.setButtonAction("bill_gcl_export_action", button);
		}
		else if ("快速组价-保存组价".equals(key)) { //"快速组价-保存组价",
			this.setButtonAction("ACTION_ZJFA_EXPORT", button);
		} else if ("快速组价-选择组价".equals(key)) { //"快速组价-选择组价",
			this.setButtonAction("ACTION_ZJFA_VIEW", button);
		} else if ("快速组价-对当前选中项组价".equals(key)) { //"快速组价-对当前选中项组价",
			this.setButtonAction("ACTION_ZJFA_SelZJ", button);
		} else if ("快速组价-对预算书全部项组价".equals(key)) { //"快速组价-对预算书全部项组价",
			this.setButtonAction("ACTION_ZJFA_DebZJ", button);
		} else if ("多方案对比-新版对比".equals(key)) { //"多方案对比-新版对比",
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					JOptionPane.showMessageDialog(Menu_YSS_Card.this, "请到项目管理界面新建【多方案对比文件】");
				}
			});
		} 
		
		else if ("多方案对比-旧版造价对比分析".equals(key)) { //"多方案对比-旧版造价对比分析",
			this.setButtonAction("cost_level_calc_action", button);
		}  
		
		//专业功能
		else if ("专业功能-填写公路公里（桥长米）数量".equals(key)) { //"专业功能-填写公路公里（桥长米）数量",
			this.setButtonAction("costfile_sl_action", button);
		} else if ("专业功能-工程量*系数".equals(key)) { //"专业功能-工程量*系数",
			this.setButtonAction("costfile_gcl_action", button);
		} else if ("专业功能-统计砼数量".equals(key)) { //"专业功能-统计砼数量",
			this.setButtonAction("costfile_count_bhl_action", button);
		} else if ("专业功能-清单锁定".equals(key)) { //"专业功能-清单锁定",
		}  
		//审核
		else if ("审核-审核记录（全部）".equals(key)) { //"审核-审核记录（全部）",
			this.setButtonAction("costfile_audit_summary_action", button);
		} else if ("审核-审核记录（当前项）".equals(key)) { //"审核-审核记录（当前项）",
			this.setButtonAction("costfile_audit_zm_action", button);
		} 
		
		
		// A separate if rather than part of the chain above, so it runs regardless of whether a
		// branch already matched.
		if (key.startsWith("展开层级")) { //"展开层级",
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Tested at click time; only a TLevelMenuItem carries a level, and any other
					// button ignores the click.
					if (button instanceof TLevelMenuItem) {
						final int level = ((TLevelMenuItem)button).getLevel();
						MainFrameChild panel = actionview.mainframe.getActivePanel();
						// Skipped when no panel is active.
						if (panel != null) {
							panel.changeViewLevel(level);
						}
					}
				}
			});
		}
		
	}
	
	/**
	 * Fills the popups of drop-down tool items. Each submenu item is stored in the map under key +
	 * "-" + subkey, such as "导出" + "块导出" giving "导出-块导出", which is the key fillAction binds.
	 * Registering each top-level button as its own listener is what ties a click on it to its
	 * popup.
	 */
	@Override
	protected void fillPopupMenuitem(String key, ToolItem button) {
		// Only the self-listener is wired here; no submenu items are added for this key.
		if ("展开层级".equals(key)) { //"展开层级",
			button.addActionListener(button); //均是增加popup菜单事件了
		} else if ("检查".equals(key)) { //"检查",
		} else if ("增加费用项".equals(key)) { //"增加费用项",
			button.addActionListener(button); //均是增加popup菜单事件了
			String subkey = "增加前项";
			MyMenuItem item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "增加后项";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "增加子项";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "增加计算项";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		} 
		else if ("增加人材机".equals(key)) { //"增加人材机",
			button.addActionListener(button); //均是增加popup菜单事件了
			String subkey = "增加人工";
			MyMenuItem item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "增加材料";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "增加机械";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		} 
		else if ("从标准库选择".equals(key)) { //"从标准库选择",
			button.addActionListener(button); //均是增加popup菜单事件了
			String subkey = "定额";
			MyMenuItem item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "标准项";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "工料机";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		} 
		else if ("保存到".equals(key)) { //"保存到",
			button.addActionListener(button); //均是增加popup菜单事件了
			String subkey = "我的定额库";
			MyMenuItem item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "我的工料机库";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			// Runs each time the popup opens. A ZMGljEntity selection enables only "我的工料机库", a
			// ZMDeEntity enables only "我的定额库", and any other row or no selection disables both.
			button.addPopupMenuListener(new PopupMenuAdapter(){
				@Override
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					super.popupMenuWillBecomeVisible(e);
					// Reads debPanel at open time, so after a panel switch it uses the new panel's
					// table.
					ZMItemEntity zm = (ZMItemEntity) debPanel.tableZM.getSelectedValue();
					boolean saveGLJ = zm != null && zm instanceof ZMGljEntity;
					// The items are found in the map rather than through local variables, so they
					// must have been registered above.
					AbstractButton btn = map.get("保存到-我的工料机库");
					if (btn != null) {
						btn.setEnabled(saveGLJ);
					}
					boolean saveDE = zm != null && zm instanceof ZMDeEntity;
					btn = map.get("保存到-我的定额库");
					if (btn != null) {
						btn.setEnabled(saveDE);
					}
				}
			});
			subkey = "另存到我的云库";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		} 
		else if ("显示设置".equals(key)) { //"显示设置",
			button.addActionListener(button); //均是增加popup菜单事件了
			String subkey = "设置颜色";
			MyMenuItem item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "列显示/隐藏";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "显示审核标记";
			item = new MyMenuItem(subkey);
			// Kept so componentShown can enable it only for audited files.
			this.auditmark = item;
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		} 
		else if ("计算精度设置".equals(key)) { //"计算精度设置",
			// The copies keep each original item's text and action, so clicking one runs the
			// panel's own action. They are not put in the map, so fillAction does not touch them.
			this.jdbtn = button;
			button.addActionListener(button); //均是增加popup菜单事件了
			// Without a precision menu this popup stays empty.
			if (this.mJDSet != null) {
				int c = mJDSet.getItemCount();
				for (int i = 0; i < c; i++) {
					JMenuItem item = mJDSet.getItem(i);
					// JMenu.getItem returns null for entries that are not menu items, such as
					// separators, so those are dropped.
					if (item != null) {
						MyMenuItem item1 = new MyMenuItem(item.getText());
						item1.setAction(item.getAction());
						jdbtn.addPopupMenuItem(item1);
					}
				}
			}
		} 
		else if ("导入".equals(key)) { //"导入",
			button.addActionListener(button); //均是增加popup菜单事件了
			String subkey = "导入Excel数据";
			MyMenuItem item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "块导入";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "市政费用项";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "机械折减系数";
			item = new MyMenuItem(subkey);
			// Kept so componentShown can show this entry only for files that pass the isCS test.
			this.jxzjxs = item;
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "工程量清单";
			item = new MyMenuItem(subkey);
			// Kept so componentShown can hide it.
			this.impQD = item;
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		} 
		else if ("导出".equals(key)) { //"导出",
			button.addActionListener(button); //均是增加popup菜单事件了
			String subkey = "导出Excel数据";
			MyMenuItem item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "块导出";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);

			// Checked once, when the popup is built; later permission changes do not add or remove
			// these two entries.
			if(AppDivision.getVersion().getUserManager().isDEcsAble()){
				subkey = "定额成果";
				item = new MyMenuItem(subkey);
				this.map.put(key+"-"+subkey, item);
				button.addPopupMenuItem(item);
				subkey = "综合概算定额成果";
				item = new MyMenuItem(subkey);
				this.map.put(key+"-"+subkey, item);
				button.addPopupMenuItem(item);
			}
			
			subkey = "工程量清单";
			item = new MyMenuItem(subkey);
			// Kept so componentShown can show it only for bill-of-quantities files.
			this.expQD = item;
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		} 

		
		else if ("快速组价".equals(key)) { //"快速组价",
			button.addActionListener(button); //均是增加popup菜单事件了
			String subkey = "保存组价";
			MyMenuItem item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "选择组价";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "对当前选中项组价";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "对预算书全部项组价";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		} 
		else if ("多方案对比".equals(key)) { //"多方案对比",
			button.addActionListener(button); //均是增加popup菜单事件了
			String subkey = "新版对比";
			MyMenuItem item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "旧版造价对比分析";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		} 
		
		else if ("专业功能".equals(key)) { //"专业功能",
			// The lock entry is the panel's own item, reused rather than copied; it is added only
			// if the reflective read found it.
			button.addActionListener(button);
			String subkey = "填写公路公里（桥长米）数量";
			MyMenuItem item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "工程量*系数";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "统计砼数量";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			// Stored for changeLock, which swaps the lock entry in this popup.
			professionalBtn = button;
			if(mBillLock != null){
				subkey = "清单锁定";
				this.map.put(key+"-"+subkey, this.mBillLock);
				button.addPopupMenuItem(mBillLock);
			}
		} 
		
		else if ("审核".equals(key)) { //"审核",
			button.addActionListener(button);
			String subkey = "审核记录（全部）";
			MyMenuItem item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			subkey = "审核记录（当前项）";
			item = new MyMenuItem(subkey);
			this.map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		} 
	}
	
	//此处是将清单锁定根据不同的业务进行修改
	public void changeLock(JCheckBoxMenuItemEx cbx) {
		// Replaces the lock entry in the "专业功能" popup: the current item is removed, then cbx is
		// added. With a null cbx the old item is removed but the field still refers to it, so a
		// later call removes it again. professionalBtn is dereferenced here, so the "专业功能" popup
		// must have been built first.
		if(this.mBillLock != null){
			professionalBtn.getPopup().remove(mBillLock);
		}
		if(cbx != null){
			this.mBillLock = cbx;
			professionalBtn.addPopupMenuItem(mBillLock);
		}
	}

	/**
	 * Looks the field up again on the current panel's class, then reads it. Any failure is printed
	 * and gives null. If the lookup fails, the Field from an earlier panel's class is reused, so
	 * the read can fail and also give null.
	 */
	protected BaseAction getSetFilterAction() {
		BaseAction ret = null;
		try {
			setFilterAction = debPanel.getClass().getDeclaredField("setFilterAction");
			setFilterAction.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = setFilterAction.get(debPanel);
			if(obj instanceof BaseAction) {
				ret = (BaseAction) obj;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Same two-step lookup as getSetFilterAction, for the clear-filter field; a failure gives
	 * null.
	 */
	protected BaseAction getClearFilterAction() {
		BaseAction ret = null;
		try {
			clearFilterAction = debPanel.getClass().getDeclaredField("clearFilterAction");
			clearFilterAction.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Object obj = clearFilterAction.get(debPanel);
			if(obj instanceof BaseAction) {
				ret = (BaseAction) obj;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Adjusts entries to the cost file of the cost file frame whenever the card is shown. The
	 * "工程量清单" import entry is always hidden. The export entry shows only for bill-of-quantities
	 * files. The audit button and audit-mark entry are enabled only when the file is audited. The
	 * mechanical reduction entry shows only when isCS holds. The null checks cover items whose
	 * popups are not built yet.
	 */
	@Override
	public void componentShown(ComponentEvent e) {
		super.componentShown(e);
		final CostFile costFile = actionview.mainframe.getCostfileFrame().getCostFileRuntime().getCostFile();
		// True only when the user has the DEcs permission and the file's rule pack passes the
		// is17CostFile test.
		boolean isCS = AppDivision.getVersion().getUserManager().isDEcsAble() && RulePackCtrl.is17CostFile(costFile.getECRulePack());
		//导出QD
		boolean isQD = costFile.isQD(); //是否是工程量清单
		boolean isAudit = costFile.getEditorCellEntity().isAudit(); //是否已经审核
		if(impQD != null){
			impQD.setVisible(false);
		}
		if(expQD != null){
			expQD.setVisible(isQD);
		}
		if(audit != null){
			audit.setEnabled(isAudit);
		}
		if(auditmark != null){
			auditmark.setEnabled(isAudit);
		}
		if(jxzjxs != null){
			jxzjxs.setVisible(isCS);
		}
	}
	
	@Override
	public void onMainFrameChildView(Viewable panel) {
		// Only DEBPanel views rebind this card; other views leave the previous panel's bindings in
		// place.
		if(!(panel instanceof DEBPanel)){
			return;
		}
		// Assigned first, because the precision, filter and colour refreshes below all read
		// debPanel.
		this.debPanel = (DEBPanel) panel;
		changeViewLevelButton(panel);
		changeJDSetButton(debPanel);
		changeAutoLineButton(debPanel);
		//更新自动筛选按钮
		updateFilterBtn();
		updateColorPickerBtn();
	}
	private void updateColorPickerBtn() {
		// Seeds the new panel with the picker's current colour so fills stay the same across
		// panels. The rest repeats the styling from init without resetting the icon.
		this.colorPicker.refreshRecentlyColors();
		this.debPanel.setColor(colorPicker.getBtnColor());
		DropDownButton fontColorBtn = this.colorPicker.getFontColorBtn();
		fontColorBtn.setBackground(MenuToolConstants.seledbackcolor);
		AbstractButton realBtn = fontColorBtn.getRealButton();
		realBtn.setBorder(new EmptyBorder(0, 6, 0, 0));
		realBtn.setText("填充颜色");//设置button的text
		realBtn.setForeground(RibbonSkinManager.getTextColor());//设置字颜色
		realBtn.setFont(RibbonSkinManager.getRibbonButtonFont());//设置字体
		Dimension pss = realBtn.getUI().getPreferredSize(realBtn);
		realBtn.setPreferredSize(pss);
	}
	/**
	 * Rebinds to the new panel's filter actions. The popup is emptied before the set and clear
	 * actions are added again, so panel switches do not stack entries; JPopupMenu.add(Action)
	 * creates a menu item for each. Each getter call is its own reflective lookup, three per
	 * refresh.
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
	 * Reads "mJDSet" from the debPanel field, not from the panel argument. If the read fails, the
	 * previous menu is kept and the popup is rebuilt from it. clearItems runs before copying so
	 * entries from the old panel do not remain.
	 */
	public void changeJDSetButton(MainFrameChild panel) {
		try{
			Field field = debPanel.getClass().getDeclaredField("mJDSet");
			field.setAccessible(true);
			Object obj = field.get(debPanel);
			this.mJDSet = (JMenuEx) obj;
		}catch(Exception e){
			e.printStackTrace();
		}
		if (this.mJDSet != null) {
			int c = mJDSet.getItemCount();
			jdbtn.clearItems();
			for (int i = 0; i < c; i++) {
				JMenuItem item = mJDSet.getItem(i);
				if (item != null) {
					MyMenuItem item1 = new MyMenuItem(item.getText());
					item1.setAction(item.getAction());
					jdbtn.addPopupMenuItem(item1);
				}
			}
		}
	}
	/**
	 * Rebinds the toggle to the panel's "auto_line_action" and then sets its state from
	 * isAutoLine, after setAction, so the panel's current value wins.
	 */
	public void changeAutoLineButton(MainFrameChild panel) {
		if (!(panel instanceof DEBPanel)) {
			return;
		}
		this.autoHeightBtn.setAction(((DEBPanel)panel).getAction("auto_line_action"));
		autoHeightBtn.setSelected(((DEBPanel)panel).isAutoLine());
	}

}
