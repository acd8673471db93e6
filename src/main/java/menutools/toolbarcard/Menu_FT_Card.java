/*
 * Builds the allocation (分摊) toolbar card by reusing actions that already exist in the cost file's
 * allocation panel. init fetches that panel's three popup menus, lays out the buttons, and stores
 * each one in map under its label. fillAction then binds each button by that same label, either to
 * an action id or to the Action of the matching popup menu item. init has to run before
 * fillAction, because the popup fields it fills are null until then.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.cell.tj.view.FTPanel;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.util.ui.menu.JPopupMenuEx;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

/**
 * 
 * 分摊页签
 *
 */
@SuppressWarnings("serial")
public class Menu_FT_Card extends ToolbarCard{
	/**
	 * Allocation panel of the current cost file, taken from the main frame in init.
	 */
	private FTPanel ftPanel;
	/**
	 * Popup menus of the panel's step list, allocation sources and allocation targets. getAction
	 * searches them to find the Action behind each button.
	 */
	private JPopupMenuEx popFTList;
	private JPopupMenuEx popFrom;
	private JPopupMenuEx popTo;
	public Menu_FT_Card(String id, ActionView actionview) {
		super(id, actionview);
	}
	/**
	 * Each key string passed to map.put here must match a branch in fillAction exactly, or that
	 * button gets no action.
	 */
	@Override
	protected void init(){
		//获得原菜单的指定的面板
		ftPanel = actionview.mainframe.getCostfileFrame().getFtPanel();
		//获得原菜单中弹出菜单
		popFTList = ftPanel.getPopFTList();
		popFrom = ftPanel.getPopFrom();
		popTo = ftPanel.getPopTo();
		
		//保存
		String key = "保存";
		// Large 32x32 buttons are added straight to the card. The smaller 18x18 buttons below are
		// stacked in pairs inside 2-row grid panels.
		JButton btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_保存.png", 
				60, 65, false);
		map.put(key, btn); add(btn);
		//计算
		key = "计算";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_计算.png",
				60, 65, false);
		map.put(key, btn); add(btn);
		
		//计算器
		JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "计算器";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_计算器.png",
				80, 30, false);
		map.put(key, btn); panel.add(btn);
		//备注
		key = "备注";
		btn = ToolBarCardFactory.createBtn(key,"menutools/icon18x18/5xm_备注.png",
				80, 30, false);
		map.put(key, btn); panel.add(btn);
		
		//分隔
		add(ToolBarCardFactory.createSeparation());
		
		//新增分摊步骤
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "新增分摊步骤";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/12ft_新增分摊步骤.png",
				130, 30, false);
		map.put(key, btn); panel.add(btn);
		//删除分摊步骤
		key = "删除分摊步骤";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/12ft_删除分摊步骤.png",
				80, 30, false);
		map.put(key, btn); panel.add(btn);
		
		//按当前比例重新分摊/按清单金额比重分摊
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "按当前比例重新分摊";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/12ft_按当前比例重新分摊.png",
				170, 30, false);
		map.put(key, btn); panel.add(btn);
		key = "按清单金额比重分摊";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/12ft_按清单金额比重分摊.png",
				80, 30, false);
		map.put(key, btn); panel.add(btn);		
		
		//按集中拌混凝土(水泥)用量分摊/按沥青混合料用量分摊
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		// This key uses full-width parentheses while the icon path and the menu text looked up in
		// fillAction use ASCII ones. The key has to stay identical to the branch test in
		// fillAction.
		key = "按集中拌混凝土（水泥）用量分摊";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/12ft_按集中拌混凝土(水泥)用量分摊.png",
				260, 30, false);
		map.put(key, btn); panel.add(btn);
		key = "按沥青混合料用量分摊";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/12ft_按沥青混合料用量分摊.png",
				80, 30, false);
		map.put(key, btn); panel.add(btn);
		
		//新增分摊源/删除分摊源
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "新增分摊源";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/12ft_新增分摊源.png",
				110, 30, false);
		map.put(key, btn); panel.add(btn);
		key = "删除分摊源";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/12ft_删除分摊源.png",
				80, 30, false);
		map.put(key, btn); panel.add(btn);
		
		//新增分摊目标/删除分摊目标
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "新增分摊目标";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/12ft_新增分摊目标.png",
				130, 30, false);
		map.put(key, btn); panel.add(btn);
		key = "删除分摊目标";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/12ft_删除分摊目标.png",
				80, 30, false);
		map.put(key, btn); panel.add(btn);
		
		
		//分隔
		add(ToolBarCardFactory.createSeparation());
		
		//清除数据
		key = "清除数据";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/13ft_-清除数据.png", 
				70, 65, false);
		map.put(key, btn); add(btn);
	}
	/**
	 * Chooses a binding from the button's label. Save, calculate, calculator, note and clear-data
	 * use action ids. The allocation operations copy the Action of the popup item with the given
	 * text. A key with no matching branch leaves the button unchanged.
	 */
	@Override
	protected void fillAction(String key, AbstractButton button) {
		if("保存".equals(key)){
			setButtonAction("file_save_action",button);
		}else if("计算".equals(key)){
			setButtonAction("costfile_calculate_action",button);
		}else if("计算器".equals(key)){
			setButtonAction("tool_calculator_action", button);
		}else if("备注".equals(key)){
			setButtonAction("note_action", button);			
		}else if("新增分摊步骤".equals(key)){
			// Step operations come from popFTList, source operations from popFrom and target
			// operations from popTo. Searching the wrong menu yields null.
			Action action = getAction("新增分摊步骤", popFTList);
			setButtonAction(action, button);
		}else if("删除分摊步骤".equals(key)){
			Action action = getAction("删除分摊步骤", popFTList);
			setButtonAction(action, button);
		}else if("按当前比例重新分摊".equals(key)){
			Action action = getAction("按当前比例重新分摊", popFTList);
			setButtonAction(action, button);
		}else if("按清单金额比重分摊".equals(key)){
			Action action = getAction("按清单金额比重分摊", popFTList);
			setButtonAction(action, button);
		}else if("按集中拌混凝土（水泥）用量分摊".equals(key)){
			// The menu text searched here has ASCII parentheses, unlike the full-width key checked
			// above.
			Action action = getAction("按集中拌混凝土(水泥)用量分摊", popFTList);
			setButtonAction(action, button);
		}else if("按沥青混合料用量分摊".equals(key)){
			Action action = getAction("按沥青混合料用量分摊", popFTList);
			setButtonAction(action, button);
		}else if("新增分摊源".equals(key)){
			Action action = getAction("新增分摊源", popFrom);
			setButtonAction(action, button);
		}else if("删除分摊源".equals(key)){
			Action action = getAction("删除分摊源", popFrom);
			setButtonAction(action, button);		
		}else if("新增分摊目标".equals(key)){
			Action action = getAction("新增分摊目标", popTo);
			setButtonAction(action, button);		
		}else if("删除分摊目标".equals(key)){
			Action action = getAction("删除分摊目标", popTo);
			setButtonAction(action, button);
		}else if("清除数据".equals(key)){
			setButtonAction("cancel_all_share_action", button);			
		}
	}

	/**
	 * The body is empty, so this hook does nothing for this card.
	 */
	@Override
	protected void fillPopupMenuitem(String key, ToolItem button) {
		
	}
	
	/**
	 * 从指定的菜单中查询action对象
	 */
	private Action getAction(String name, JPopupMenu pm){
		// Only direct children are scanned, so items inside submenus are not found. Separators and
		// other non-JMenuItem components are skipped.
		Component[] cs = pm.getComponents();
		for(Component c : cs){
			if(c instanceof JMenuItem){
				JMenuItem m = (JMenuItem)c;
				// Text must match exactly. When several items share a text, the first one in
				// component order wins.
				if(name.equals(m.getText())){
					Action action = m.getAction();
					return action;
				}
			}
		}
		// null means no item had that text. setButtonAction then clears the button's action.
		return null;
	}
	
	/**
	 * Assigns the action and derives the tooltip from it.
	 */
	private void setButtonAction(Action action, AbstractButton button){
		button.setAction(action);
		// The tooltip is read after setAction, so a null or missing SHORT_DESCRIPTION falls back
		// to the button text, which Swing has already replaced with the action's NAME when one is
		// set. For example, an action without a description gives a tooltip equal to its name.
		String text = action != null ? (String)action.getValue(Action.SHORT_DESCRIPTION) : null;
		text = text != null ? text : button.getText();
		button.setToolTipText(text);		
	}
	
}
