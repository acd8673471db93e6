/*
 * Builds a toolbar card of buttons and stores each one in the inherited map under its visible
 * text. fillAction then binds most keys to named actions through setButtonAction, and
 * fillPopupMenuitem adds two popup items under the export-range button. Those two items call
 * private select methods of the ProjRcjSumPanel by reflection. The panel is taken from the main
 * frame in init, so init has to run before either popup item is clicked. The reflected Method
 * objects are cached in fields after their first successful lookup.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.projman.view.ProjRcjSumPanel;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.view.InfoPriceQueryWidget;
import com.toone.util.ui.TooneUIManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import menutools.MenuToolConstants;
import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

/*** 项目管理 -工料机 卡片 **/
public class Menu_ProjGLJ_Card extends ToolbarCard {
	
	/**
	 * Target of every reflective call in this card; assigned once in init from
	 * actionview.mainframe.prjManPanel.
	 */
	private ProjRcjSumPanel projRcjSumPanel;
	private Method searchMethod;
	/**
	 * Filled lazily by getMethod; a field stays null if its lookup throws, so the lookup is tried
	 * again on the next click.
	 */
	private Method selallmethod;
	private Method reversemethod;
	
	public Menu_ProjGLJ_Card(String id, ActionView actionview) {
		super(id,actionview);
	}

	protected void init(){
		
		// Must be assigned before the popup listeners fire, because both pass this field to
		// getMethod and then invoke on it.
		projRcjSumPanel = actionview.mainframe.prjManPanel.getProjRcjSumPanel();
		
		// The string stored in map is also the key that fillAction and fillPopupMenuitem compare
		// against, so renaming a button means renaming its branch there too.
		String key = "保存";
		JButton btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_保存.png",60,65,false);
		map.put(key, btn);
		add(btn);
		
		key = "计算";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_计算.png",60,65,false);
		map.put(key, btn);
		add(btn);
		
		// A 2-row, 1-column grid stacks two small 80x30 buttons in one toolbar column; the next
		// grid holds only the search button, so its second row stays empty.
		JPanel panel = ToolBarCardFactory.createInnerGridPane(2,1,10,0);
		add(panel);
		key = "计算器";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_计算器.png",80,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "备注";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_备注.png",80,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		
		panel = ToolBarCardFactory.createInnerGridPane(2,1,10,0);
		add(panel);
		key = "查找";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_查找.png",80,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		
		add(ToolBarCardFactory.createSeparation());
		
		key = "选择导出范围";
		// Only this button passes true as the last argument, and it is the only key
		// fillPopupMenuitem handles; fillAction gives it no action of its own.
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/6glj_选择导出范围.png",120,65,true);
		map.put(key, btn);
		add(btn);
		
		key = "导出excel";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/6glj_导出excel.png",90,65,false);
		map.put(key, btn);
		add(btn);
		
		key = "保存到我的工料机";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/6glj_保存到我的工料机.png",130,65,false);
		map.put(key, btn);
		add(btn);
		
		add(ToolBarCardFactory.createSeparation());
		panel = ToolBarCardFactory.createInnerGridPane(2,1,10,0);
		add(panel);
		key = "批量刷价";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_批量刷价.png",110,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "excel刷价";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_excel刷价.png",10,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		panel = ToolBarCardFactory.createInnerGridPane(2,1,10,0);
		add(panel);
		key = "价格乘系数";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_价格乘系数.png",120,30,false);
		map.put(key, btn);
		panel.add(btn);
				
		key = "材料除税";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_材料除税.png",120,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		panel = ToolBarCardFactory.createInnerGridPane(2,1,10,0);
		add(panel);
		// The widget takes the top grid cell but is never put in map, so no key-based wiring
		// reaches it.
		JPanel widget = new InfoPriceQueryWidget();
		widget.setBackground(MenuToolConstants.seledbackcolor);
		widget.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0,TooneUIManager.C_TOOLBAR_BG));
		panel.add(widget);
		
		key = "查期刊";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_查期刊.png",80,30,false);
		map.put(key, btn);
		panel.add(btn);
		add(ToolBarCardFactory.createSeparation());
		key = "汇总";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/6glj_汇总.png",60,65,false);
		map.put(key, btn);
		add(btn);
		
		key = "更新到造价文件";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/6glj_更新到造价文件.png",120,65,false);
		map.put(key, btn);
		add(btn);
	
	}
	
	/**
	 * Keys whose branches are empty, such as the export-range button, get no action here.
	 */
	protected void fillAction(String key,AbstractButton button){
		if("保存".equals(key)){
			setButtonAction("file_save_action", button);
		}
		else if("计算".equals(key)){
			setButtonAction("costfile_calculate_action", button);
		}
		else if("计算器".equals(key)){
			setButtonAction("tool_calculator_action", button);
		}
		else if("备注".equals(key)){
			setButtonAction("note_action", button);
		}
		else if("查找".equals(key)){
			setButtonAction("edit_search_action", button);
		}
		else if("选择导出范围".equals(key)){
		}
		else if("导出excel".equals(key)){
			setButtonAction("menu_xmglj_export_excel_action", button);
		}
		else if("保存到我的工料机".equals(key)){
			setButtonAction("menu_xmglj_save_userglj_action", button);
		}
		else if("批量刷价".equals(key)){
			setButtonAction("menu_xmglj_price_import_batch_action", button);
		}
		else if("excel刷价".equals(key)){
			setButtonAction("menu_xmglj_price_import_excel_action", button);
		}
		else if("价格乘系数".equals(key)){
			setButtonAction("xmglj_price_mult_action", button);
		}
		else if("材料除税".equals(key)){
			setButtonAction("cl_remove_tax", button);
		}
		else if("信息价".equals(key)){
		}
		else if("查期刊".equals(key)){
			setButtonAction("query_periodical_action", button);
		}
		else if("汇总".equals(key)){
			setButtonAction("xmglj_sumcalculate_action", button);
		}
		else if("更新到造价文件".equals(key)){
			setButtonAction("menu_xmglj_save_price_to_deb_action", button);
		}
		else if("选择导出范围-全选".equals(key)){
			// The composite key is built in fillPopupMenuitem as key + "-" + subkey, so this
			// branch matches the popup item and not a toolbar button.
			button.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					
					// If the lookup failed, getMethod returns null and invoke throws
					// NullPointerException. The catch below prints that exception, so the click
					// has no effect.
					Method m = getMethod(0, projRcjSumPanel);
					try {
						m.invoke(projRcjSumPanel);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			});
		}
		else if("选择导出范围-反选".equals(key)){
			button.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					
					Method m = getMethod(1, projRcjSumPanel);
					try {
						m.invoke(projRcjSumPanel);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			});
		}
	}
	
	// type 0: panel's private selectAll, otherwise reverseSelect; looked up once and cached
	private Method getMethod(int type,ProjRcjSumPanel panel)
	{
		// Example: the first call with type 0 looks up selectAll and caches it, and later calls
		// return the cached Method. Any type other than 0, whether 1 or 5, takes the reverseSelect
		// branch.
		Method m = null;
		if(type == 0){
			if(selallmethod == null){
				try {
					// getDeclaredMethod searches only the runtime class itself and not its
					// superclasses, so the lookup fails if the panel is a subclass that does not
					// declare the method.
					m = panel.getClass().getDeclaredMethod("selectAll");
					m.setAccessible(true);
					selallmethod = m;
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}else{
				m = selallmethod;
			}
		}else{
			if(reversemethod == null){
				try {
					m = panel.getClass().getDeclaredMethod("reverseSelect");
					m.setAccessible(true);
					reversemethod = m;
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}else{
				m = reversemethod;
			}
		}
		
		return m;
	}
	
	protected void fillPopupMenuitem(String key,ToolItem button){
		if("选择导出范围".equals(key)){
			button.addActionListener(button);
			
			String subkey = "全选";
			MyMenuItem item = new MyMenuItem(subkey);
			// Stored under names such as "选择导出范围-全选", which are exactly the keys the reflective
			// branches in fillAction test for.
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "反选";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}
	}
	
	private Method getSearchMethod()
	{
		// Looked up on the first call only; if the lookup throws, the field stays null, null is
		// returned, and the next call retries.
		if(null == searchMethod)
		{
			
			try {
				searchMethod = projRcjSumPanel.getClass().getDeclaredMethod("query");
				searchMethod.setAccessible(true);
				
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		return searchMethod;
	}
}
