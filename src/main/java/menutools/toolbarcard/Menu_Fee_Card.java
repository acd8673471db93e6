/*
 * Builds the fee-setting toolbar card and wires each of its controls. init creates the buttons:
 * large 32x32 ones go directly on the card, and small ones go in pairs into inner grid panels,
 * with separators between groups. Each control is stored in map under its label. fillPopupMenuitem
 * adds sub-items to six parent keys and stores each one under a "parent-child" key. fillAction
 * then binds each key to a named action id or to a listener. The private getters reach into the
 * current cost-file frame's QFPanel by reflection to fetch its non-exposed tables and buttons, and
 * keep them in the fields below.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.calc.view.QFPanel;
import com.toone.easycost.editor.cell.view.CostfileFrame;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.util.ui.fixrow.TFixedTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

/**
 * 取费设置卡片的处理类
 *
 */
public class Menu_Fee_Card extends ToolbarCard {
	/**
	 * These fields start null and are filled by the getters below from QFPanel fields with the
	 * same names; they stay null if no cost-file frame is open or the lookup fails.
	 */
	private TFixedTable projPropTable;
	private TFixedTable flTable;
	private TFixedTable qfTable;
	private TFixedTable qfTypeTable;
	private JButton saveTemp;
	private JButton compareTemp;
	
	/**
	 * actionview is kept by the superclass; the getters use actionview.mainframe to find the
	 * cost-file frame.
	 */
	public Menu_Fee_Card(String id, ActionView actionview) {
		super(id, actionview);
	}

	/**
	 * Every control is put into map under its visible label, and fillAction and fillPopupMenuitem
	 * match on that exact string, so renaming a key here without renaming its branch leaves the
	 * button unwired.
	 */
	@Override
	protected void init() {
		/***************初始化按钮界面*********************/
		String key = "保存";
		JButton btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_保存.png", 60,65,false);
		map.put(key, btn);
		add(btn);
		
		key = "计算";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_计算.png", 60,65,false);
		map.put(key, btn);
		add(btn);
		
		// Each inner grid panel receives exactly two of the small createBtn buttons before the
		// next panel or separator is added.
		JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		
		key = "计算器";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_计算器.png",80,30,false);
		map.put(key, btn);
		panel.add(btn);

		key = "备注";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_备注.png",80,30,false);
		map.put(key, btn);
		panel.add(btn);

		// Separators split the card into groups: basic file actions, fee-rate actions, template
		// actions, and fee-item actions.
		add(ToolBarCardFactory.createSeparation());

		key = "导入费率";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/8qf_导入费率.png", 80,65,true);
		map.put(key, btn);
		add(btn);
		
		key = "导出费率";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/8qf_导出费率.png", 80,65,true);
		map.put(key, btn);
		add(btn);
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);

		key = "费率*系数";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_费率x系数.png",130,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "费率加权计算";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_费率加权计算.png",110,30,false);
		map.put(key, btn);
		panel.add(btn);

		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		
		key = "恢复默认费率";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_恢复默认费率.png",110,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "刷新费率";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_刷新费率.png",110,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);

		key = "锁定费率列";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_锁定费率列.png",110,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		// The key is spelled 撤消 while the icon file uses 撤销; fillAction matches the key spelling,
		// so the two must stay as they are relative to each other.
		key = "撤消列锁定";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_撤销列锁定.png",110,30,false);
		map.put(key, btn);
		panel.add(btn);
		add(ToolBarCardFactory.createSeparation());
		
		key = "导入模板";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/8qf_导入模板.png", 80,65,true);
		map.put(key, btn);
		add(btn);
		
		key = "导出模板";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/8qf_导出模板.png", 80,65,true);
		map.put(key, btn);
		add(btn);
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		
		key = "保存到我的模板";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_保存到我的模板.png",140,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "维护我的模板";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_维护我的模板.png",110,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		
		key = "自定义模板";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_自定义模板.png",130,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "模板对比";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_模板对比.png",110,30,false);
		map.put(key, btn);
		panel.add(btn);

		add(ToolBarCardFactory.createSeparation());
		
		key = "新增项";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/8qf_新增项.png", 80,65,true);
		map.put(key, btn);
		add(btn);
		
		key = "选择项";
		// This is the only large button created with false as the last argument while still
		// receiving popup items in fillPopupMenuitem.
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/8qf_选择费用项.png", 90,65,false);
		map.put(key, btn);
		add(btn);
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		
		key = "删除选中项";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_删除选中取费项.png",130,30,false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "审核删除恢复";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/8qf_审核删除恢复.png",110,30,false);
		map.put(key, btn);
		panel.add(btn);
	}
	
	/**
	 * Dispatches on key. Most keys are bound by passing an action id string to setButtonAction,
	 * and a few get an anonymous listener that acts on a QFPanel table or button. Parent keys of
	 * popup menus get no action here, because their sub-items are wired under their combined keys
	 * further down.
	 */
	@Override
	protected void fillAction(String key, AbstractButton button) {
		if("保存".equals(key)){
			setButtonAction("file_save_action",button);			
		}else if("计算".equals(key)){
			setButtonAction("costfile_calculate_action",button);			
		}else if("计算器".equals(key)){
			setButtonAction("tool_calculator_action",button);			
		}else if("备注".equals(key)){
			setButtonAction("note_action",button);			
		}else if ("导入费率".equals(key) || "导出费率".equals(key)) {
			//右键菜单对应的父对象
		}else if("费率*系数".equals(key)){
			setButtonAction("qf_fl_mult_action",button);			
		}else if("费率加权计算".equals(key)){
			setButtonAction("qf_fl_weighted_action",button);			
		}else if("恢复默认费率".equals(key)){
			setButtonAction("qf_fl_reset_action",button);			
		}else if("刷新费率".equals(key)){
			setButtonAction("qf_fl_reload_action",button);			
		}else if("锁定费率列".equals(key)){
			// Freezes columns of the fee-rate table at its currently selected column; a click does
			// nothing if the table can't be fetched.
			button.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					TFixedTable tbl = getFlTable();
					if (tbl != null) {
						tbl.createFixedColumns(tbl.getSelectedColumn());
					}
				}
			});
		}else if("撤消列锁定".equals(key)){
			// Reverses createFixedColumns on the same fee-rate table; a null table is skipped.
			button.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					TFixedTable tbl = getFlTable();
					if (tbl != null) {
						tbl.cancelFixedColumns();
					}
				}
			});
		}else if("导入模板".equals(key) || "导出模板".equals(key)){
			//右键菜单对应的父对象
		}else if("保存到我的模板".equals(key)){
			// Runs the Action of QFPanel's saveTemp button with that button as the event source,
			// so the panel's own save-template logic runs as though its button was pressed.
			button.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					getSaveTemp().getAction().actionPerformed(new ActionEvent(getSaveTemp(),1,null));
				}
			});
		}else if("维护我的模板".equals(key)){
			setButtonAction("manage_qf_action",button);
		}else if("自定义模板".equals(key)){
			setButtonAction("qf_fy_user_def_action",button);
		}else if("模板对比".equals(key)){
			// Same forwarding as above, but to QFPanel's compareTemp button.
			button.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					getCompareTemp().getAction().actionPerformed(new ActionEvent(getCompareTemp(),1,null));
				}
			});
		}else if("新增项".equals(key) || "选择项".equals(key)){
			//右键菜单对应的父对象
		}else if("删除选中项".equals(key)){
			setButtonAction("qf_fy_delete_after_action",button);
		}else if("审核删除恢复".equals(key)){
			setButtonAction("qf_fy_sel_restore_del_action",button);
		}else if("导入费率-从本地导入".equals(key)){
			setButtonAction("qf_flfile_import_action",button);
		}else if("导入费率-复制其他工程费率".equals(key)){
			setButtonAction("qf_fl_import_action",button);
		}else if("导出费率-导出软件格式".equals(key)){
			setButtonAction("qf_flfile_saveas_action",button);
		}else if("导出费率-导出到excel".equals(key)){
			// Exports the fee-rate table, not the fee-template table, to Excel.
			button.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					TFixedTable tbl = getFlTable();
					if (tbl != null) {
						tbl.export2Excel();
					}
				}
			});
		}else if("导入模板-复制其他工程模板".equals(key)){
			setButtonAction("qf_temp_import_action",button);
		}else if("导入模板-从我的模板导入".equals(key)){
			// Shares the manage_qf_action id with the 维护我的模板 button, so both open the same
			// handler.
			setButtonAction("manage_qf_action",button);
		}else if("导出模板-导出取费模板到excel".equals(key)){
			// Exports qfTable, fetched through getQfTable, unlike the fee-rate export above.
			button.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					TFixedTable tbl = getQfTable();
					if (tbl != null) {
						tbl.export2Excel();
					}
				}
			});
		}else if("新增项-新增同级费用项".equals(key)){
			setButtonAction("qf_fy_insert_after_action",button);
		}else if("新增项-新增子费用项".equals(key)){
			setButtonAction("qf_fy_insert_child_action",button);
		}else if("选择项-选择同级费用项".equals(key)){
			setButtonAction("qf_fy_sel_after_action",button);
		}else if("选择项-选择子费用项".equals(key)){
			setButtonAction("qf_fy_sel_child_action",button);
		}
	}
	
	/**
	 * For each of the six parent keys, the ToolItem is registered as its own ActionListener. Its
	 * sub-items are then created and added to its popup in display order. Each sub-item is stored
	 * in map under key + "-" + subkey, the form fillAction matches.
	 */
	@Override
	protected void fillPopupMenuitem(String key,ToolItem button) {
		if("导入费率".equals(key)){
			// The ToolItem handles its own click.
			button.addActionListener(button);
			String subkey ="从本地导入";
			MyMenuItem item = new MyMenuItem(subkey);
			// Example: key 导入费率 and subkey 从本地导入 give the map key "导入费率-从本地导入", which fillAction
			// binds to qf_flfile_import_action.
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "复制其他工程费率";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}else if("导出费率".equals(key)){
			button.addActionListener(button);
			String subkey ="导出软件格式";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "导出到excel";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}else if("导入模板".equals(key)){
			button.addActionListener(button);
			String subkey ="复制其他工程模板";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "从我的模板导入";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}else if("导出模板".equals(key)){
			button.addActionListener(button);
			// 导出模板 is the only parent here with a single sub-item.
			String subkey ="导出取费模板到excel";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}else if("新增项".equals(key)){
			button.addActionListener(button);
			String subkey ="新增同级费用项";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "新增子费用项";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}else if("选择项".equals(key)){
			button.addActionListener(button);
			String subkey ="选择同级费用项";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "选择子费用项";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}
	}
	
	/**
	 * Looks up the cost-file frame and, if present, reads QFPanel's declared projPropTable field
	 * by reflection. The value is kept only if it is a TFixedTable. Once the field is non-null the
	 * lookup is skipped and the stored table is returned.
	 */
	private TFixedTable getProjPropTable(){
		if(projPropTable == null){
			CostfileFrame costfileFrame = actionview.mainframe.getCostfileFrame();
			if(costfileFrame != null){
				QFPanel qfPanel = costfileFrame.getQfPanel();
				try {
					Field field = qfPanel.getClass().getDeclaredField("projPropTable");
					// getDeclaredField finds the field at any access level, but reading a
					// non-public one needs this.
					field.setAccessible(true);
					Object obj = field.get(qfPanel);
					if(obj instanceof TFixedTable){
						projPropTable = (TFixedTable)obj;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return projPropTable;
	}
	
	/**
	 * Reads QFPanel's flTable field the same way and returns flTable, which keeps its last value,
	 * possibly null, when the lookup is skipped or fails. It is used by the column-lock,
	 * column-unlock and fee-rate Excel export listeners.
	 */
	private TFixedTable getFlTable(){
		if(projPropTable == null){
			CostfileFrame costfileFrame = actionview.mainframe.getCostfileFrame();
			if(costfileFrame != null){
				QFPanel qfPanel = costfileFrame.getQfPanel();
				try {
					Field field = qfPanel.getClass().getDeclaredField("flTable");
					field.setAccessible(true);
					Object obj = field.get(qfPanel);
					if(obj instanceof TFixedTable){
						flTable = (TFixedTable)obj;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return flTable;
	}
	
	/**
	 * Same reflective read for QFPanel's qfTable field; its result is used by the fee-template
	 * Excel export.
	 */
	private TFixedTable getQfTable(){
		if(projPropTable == null){
			CostfileFrame costfileFrame = actionview.mainframe.getCostfileFrame();
			if(costfileFrame != null){
				QFPanel qfPanel = costfileFrame.getQfPanel();
				try {
					Field field = qfPanel.getClass().getDeclaredField("qfTable");
					field.setAccessible(true);
					Object obj = field.get(qfPanel);
					if(obj instanceof TFixedTable){
						qfTable = (TFixedTable)obj;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return qfTable;
	}
	
	/**
	 * Same reflective read for QFPanel's qfTypeTable field, stored in qfTypeTable.
	 */
	private TFixedTable getQfTypeTable(){
		if(projPropTable == null){
			CostfileFrame costfileFrame = actionview.mainframe.getCostfileFrame();
			if(costfileFrame != null){
				QFPanel qfPanel = costfileFrame.getQfPanel();
				try {
					Field field = qfPanel.getClass().getDeclaredField("qfTypeTable");
					field.setAccessible(true);
					Object obj = field.get(qfPanel);
					if(obj instanceof TFixedTable){
						qfTypeTable = (TFixedTable)obj;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return qfTypeTable;
	}
	
	/**
	 * Fetches QFPanel's saveTemp button by reflection the first time it is needed and reuses it
	 * afterwards, because the guard checks saveTemp itself. It returns null if no cost-file frame
	 * exists or the field is not a JButton.
	 */
	private JButton getSaveTemp(){
		if(saveTemp == null){
			CostfileFrame costfileFrame = actionview.mainframe.getCostfileFrame();
			if(costfileFrame != null){
				QFPanel qfPanel = costfileFrame.getQfPanel();
				try {
					Field field = qfPanel.getClass().getDeclaredField("saveTemp");
					field.setAccessible(true);
					Object obj = field.get(qfPanel);
					if(obj instanceof JButton){
						saveTemp = (JButton)obj;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return saveTemp;
	}
	/**
	 * Same pattern as getSaveTemp, but for QFPanel's compareTemp button; it is used by the 模板对比
	 * listener to forward clicks.
	 */
	private JButton getCompareTemp(){
		if(compareTemp == null){
			CostfileFrame costfileFrame = actionview.mainframe.getCostfileFrame();
			if(costfileFrame != null){
				QFPanel qfPanel = costfileFrame.getQfPanel();
				try {
					Field field = qfPanel.getClass().getDeclaredField("compareTemp");
					field.setAccessible(true);
					Object obj = field.get(qfPanel);
					if(obj instanceof JButton){
						compareTemp = (JButton)obj;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return compareTemp;
	}

}
