/*
 * Builds the ribbon card for quantity-list editing: save and calculate, calculator and note, copy,
 * paste, cut, delete and undo, a special-symbol dropdown, move and level buttons, find, a check
 * dropdown, and Excel import and export. init creates most buttons through ToolBarCardFactory and
 * stores each in map under its label. fillAction then binds an action id to a button chosen by
 * that same label through setButtonAction. The clipboard and undo buttons start disabled, and
 * refreshActions re-enables the Excel pair and rebinds its actions. init reads debPanel from the
 * main frame's cost-file frame, so that frame must exist when init runs.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.cell.deb.view.DEBPanel;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.ui.ribbon.RibbonSkinManager;
import com.toone.util.lang.StringUtil;
import com.toone.util.ui.TooneUIManager;
import com.toone.util.ui.button.DropDownButton;

import java.awt.Dimension;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;

import menutools.MenuToolConstants;
import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

public class Menu_Gqgcl_Card extends ToolbarCard {
	
	/**
	 * Special-symbol dropdown built by the action view; its inner real button is restyled as a
	 * left-aligned text-and-icon button labelled 符号.
	 */
	private DropDownButton specSysmbolBtn;
	
	/**
	 * Deb panel of the current cost-file frame, captured during init.
	 */
	protected DEBPanel debPanel;
	public Menu_Gqgcl_Card(String id, ActionView actionview) {
		super(id, actionview);
	}

	@Override
	protected void init() {
		// The dropdown comes from the action view, not the factory, so it never enters map, and
		// the 符号 branch of fillAction binds nothing to it.
		specSysmbolBtn = actionview.buildSpecSysmbolBtn_public();
		specSysmbolBtn.setBackground(TooneUIManager.C_TOOLBAR_BG);
		AbstractButton textButton = specSysmbolBtn.getRealButton();
		textButton.setText("符号");
		textButton.setForeground(RibbonSkinManager.getTextColor());
		textButton.setFont(RibbonSkinManager.getRibbonButtonFont());
		textButton.setHorizontalAlignment(AbstractButton.LEFT);
		textButton.setBorder(new EmptyBorder(0,8,0,0));
		// The icon is loaded through the factory class's class loader, so the path is resolved
		// from the classpath root.
		URL url=ToolBarCardFactory.class.getClassLoader().getResource("menutools/icon18x18/sysmbol.png");
		ImageIcon img = new ImageIcon(url);
		textButton.setIcon(img);
		// Takes the UI's preferred size and adds 3 pixels of width before pinning it; a button the
		// UI measures at 57 wide is fixed at 60.
		Dimension prefSize = textButton.getUI().getPreferredSize(textButton);
		prefSize.width += 3;
		textButton.setPreferredSize(prefSize);
		
		debPanel = actionview.mainframe.getCostfileFrame().getDebPanel();
		//--文件
		String key = "保存";
		// Each label doubles as the map key, and fillAction later uses the same string to pick the
		// button's action id.
		JButton btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_保存.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		key = "计算";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_计算.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		//--工具
		JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "计算器";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_计算器.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "备注";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_备注.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		add(ToolBarCardFactory.createSeparation());
		//--剪切复制
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "复制";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_复制.png", 80, 30, false);
		map.put(key, btn);
		// Copy, paste, cut, delete and undo start disabled, and nothing in this card turns them
		// back on.
		btn.setEnabled(false);
		panel.add(btn);
		key = "粘贴";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_粘贴.png", 80, 30, false);
		map.put(key, btn);
		btn.setEnabled(false);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "剪切";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_剪切.png", 80, 30, false);
		map.put(key, btn);
		btn.setEnabled(false);
		panel.add(btn);
		key = "删除";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_删除.png", 80, 30, false);
		map.put(key, btn);
		btn.setEnabled(false);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "撤消";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_撤销.png", 80, 30, false);
		map.put(key, btn);
		btn.setEnabled(false);
		panel.add(btn);
		// The symbol dropdown shares the panel that holds undo and is fixed at its UI's preferred
		// size.
		if(specSysmbolBtn != null) {
			Dimension preferredSize = specSysmbolBtn.getUI().getPreferredSize(specSysmbolBtn);
			specSysmbolBtn.setPreferredSize(preferredSize);
			panel.add(specSysmbolBtn);
		}
		add(ToolBarCardFactory.createSeparation());
		//--上移下移
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "上移";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_上移.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "下移";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_下移.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "升级";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_升级.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "降级";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_降级.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "查找";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_查找.png", 7, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "检查";
		// 检查
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_检查.png", 7, 30, false);
		// The check button is wired directly to checkProblemAction and wrapped in a dropdown, so
		// it is not put in map; the 检查 branch of fillAction binds nothing.
		btn.addActionListener(actions.checkProblemAction);
		MyDropDownButton dropDownBtn = new MyDropDownButton(btn);
		JPopupMenu popupMenu = dropDownBtn.getPopMenu();

		// Sub-check actions are fetched by the same ids that fillAction uses for the keys prefixed
		// with 检查-.
		Action gclAction = actions.getAction("costfile_check_gcl_action");
		Action spendAction = actions.getAction("costfile_check_spend_action");
		Action fxdj0Action = actions.getAction("costfile_check_fxdj0_action");
		Action fxgcl0Action = actions.getAction("costfile_check_fxgcl0_action");
		Action xmgclAction = actions.getAction("costfile_check_xmgcl0_action");
		String subkey = "全部";
		// 全部 reuses checkProblemAction, the same listener as the main check button.
		MyMenuItem item = new MyMenuItem(subkey);
		item.addActionListener(actions.checkProblemAction);
		popupMenu.add(item);
		subkey = "检查工程量为负";
		item = new MyMenuItem(subkey);
		item.addActionListener(gclAction);
		popupMenu.add(item);
		subkey = "检查人材机消耗为负";
		item = new MyMenuItem(subkey);
		item.addActionListener(spendAction);
		popupMenu.add(item);
		subkey = "检查分项单价为0";
		// The two zero-value checks are checkbox items, while the other entries are plain menu
		// items.
		MyCheckBoxMenuItem checkItem = new MyCheckBoxMenuItem(subkey);
		checkItem.addActionListener(fxdj0Action);
		popupMenu.add(checkItem);
		subkey = "检查分项工程量为0";
		checkItem = new MyCheckBoxMenuItem(subkey);
		checkItem.addActionListener(fxgcl0Action);
		popupMenu.add(checkItem);
		subkey = "删除定额（数量*单价）工程量为0";
		item = new MyMenuItem(subkey);
		item.addActionListener(xmgclAction);
		popupMenu.add(item);
		dropDownBtn.setBackground(MenuToolConstants.seledbackcolor);
		panel.add(dropDownBtn);
		
		add(ToolBarCardFactory.createSeparation());
		//--导入导出
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "导入Excel文件";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_导入.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "导出Excel文件";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_导出.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
	}

	@Override
	protected void fillAction(String key, AbstractButton button) {
		// Keys that StringUtil.empty reports as empty bind nothing.
		if(StringUtil.empty(key)) return;
		
		// Each label maps to one action id. Keys prefixed with 检查- join the check button's label
		// to a submenu label. A key that matches no branch falls through without a binding.
		if("保存".equals(key))
			setButtonAction("file_save_action", button);
		else if("计算".equals(key))
			setButtonAction("costfile_calculate_action", button);
		else if("计算器".equals(key))
			setButtonAction("tool_calculator_action", button);
		else if("备注".equals(key))
			setButtonAction("note_action", button);
		else if("复制".equals(key))
			setButtonAction("edit_copy_action", button);
		else if("粘贴".equals(key))
			setButtonAction("edit_paste_action", button);
		else if("剪切".equals(key))
			setButtonAction("edit_cut_action", button);
		else if("删除".equals(key))
			setButtonAction("edit_delete_action", button);
		else if("撤消".equals(key))
			setButtonAction("edit_undo_action", button);
		else if("符号".equals(key))
			{}
		else if("上移".equals(key))
			setButtonAction("edit_moveup_action", button);
		else if("下移".equals(key))
			setButtonAction("edit_movedown_action", button);
		else if("升级".equals(key))
			setButtonAction("edit_upgrade_action", button);
		else if("降级".equals(key))
			setButtonAction("edit_degrade_action", button);
		else if("查找".equals(key))
			setButtonAction("edit_search_action", button);
		else if("检查".equals(key))
			{}
		else if("导入Excel文件".equals(key))
			setButtonAction("costfile_excelblock_import_action", button);
		else if("导出Excel文件".equals(key))
			setButtonAction("costfile_excelblock_export_action", button);
		else if("检查-检查工程量为负".equals(key))
			setButtonAction("costfile_check_gcl_action", button);
		else if("检查-检查人材机消耗为负".equals(key))
			setButtonAction("costfile_check_spend_action", button);
		else if("检查-检查分项单价为0".equals(key))
			setButtonAction("costfile_check_fxdj0_action", button);
		else if("检查-检查分项工程量为0".equals(key))
			setButtonAction("costfile_check_fxgcl0_action", button);
		else if("检查-删除定额（数量*单价）工程量为0".equals(key))
			setButtonAction("costfile_check_xmgcl0_action", button);
	}
	
	@Override
	protected void fillPopupMenuitem(String key,ToolItem button) {
		// Only the 展开层级 key is handled, by registering the item as its own listener; any other key
		// is ignored.
		if("展开层级".equals(key))
			button.addActionListener(button);
	}

	@Override
	protected void refreshActions() {
		// Relies on init having put both Excel buttons in map; each one is re-enabled and rebound
		// to its action id.
		AbstractButton btn = map.get("导入Excel文件");
		btn.setEnabled(true);
		setButtonAction("costfile_excelblock_import_action", btn);
		btn = map.get("导出Excel文件");
		btn.setEnabled(true);
		setButtonAction("costfile_excelblock_export_action", btn);
	}
}
