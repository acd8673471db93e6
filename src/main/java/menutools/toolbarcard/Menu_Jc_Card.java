/*
 * Builds the ribbon card used with the CNJC panel: save and calculate, calculator, note and find,
 * Excel price import and export, an info-price query widget with a periodical lookup, and a
 * 设置所有调差材料 dropdown. Buttons are stored in map under their labels, and fillAction binds action ids
 * by those labels. Each time the main frame shows a CNJCPanel, onMainFrameChildView rebuilds the
 * dropdown with one item per batch-settable column. Each item writes a value entered by the user
 * into the CNJC params of the spend items that the panel marks as TC. refreshActions re-enables
 * the Excel pair.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.cell.ctrl.CostFileRuntime;
import com.toone.easycost.editor.cell.domain.CNJCParam;
import com.toone.easycost.editor.cell.rcj.domain.RCJSpendItem;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.view.InfoPriceQueryWidget;
import com.toone.ec.cltc.Env;
import com.toone.ec.cltc.view.CNJCPanel;
import com.toone.ec.cltc.view.ValueSetter;
import com.toone.util.ui.TooneUIManager;
import com.toone.util.ui.view.Viewable;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import menutools.MenuToolConstants;
import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

public class Menu_Jc_Card extends ToolbarCard {
	
	public Menu_Jc_Card(String id, ActionView actionview) {
		super(id, actionview);
	}

	//--设置调差材料
	private ToolItem setAllTc;
	
	@Override
	protected void init() {
		//--文件
		String key = "保存";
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
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "查找";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_查找.png", 90, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		add(ToolBarCardFactory.createSeparation());
		//--excel导入导出
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "导入Excel刷价";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_导入.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "导出Excel刷价";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/9gcl_导出.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		add(ToolBarCardFactory.createSeparation());
		//--查询
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		// The query widget takes the first slot of this panel, ahead of the periodical button, and
		// is not stored in map.
		JPanel queryWidget = new InfoPriceQueryWidget();
		queryWidget.setBackground(MenuToolConstants.seledbackcolor);
		queryWidget.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, TooneUIManager.C_TOOLBAR_BG));
		panel.add(queryWidget);
		key = "查期刊";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_查期刊.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		add(ToolBarCardFactory.createSeparation());
		//--调差材料
		key = "设置所有调差材料";
		// Created with the last flag set to true, unlike the other buttons, and kept in a field so
		// that onMainFrameChildView can refill its popup.
		setAllTc = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/11hz_其他功能.png", 80, 65, true);
		map.put(key, setAllTc);
		add(setAllTc);
	}

	@Override
	protected void fillAction(String key, AbstractButton button) {
		// Unmatched keys bind nothing. The 设置所有调差材料 keys also bind nothing here, because the
		// dropdown and its items get their behaviour elsewhere in this class.
		if("保存".equals(key))
			setButtonAction("file_save_action", button);
		else if("计算".equals(key))
			setButtonAction("costfile_calculate_action", button);
		else if("计算器".equals(key))
			setButtonAction("tool_calculator_action", button);
		else if("备注".equals(key))
			setButtonAction("note_action", button);
		else if("查找".equals(key))
			setButtonAction("edit_search_action", button);
		else if("导入Excel刷价".equals(key))
			setButtonAction("costfile_excelblock_import_action", button);
		else if("导出Excel刷价".equals(key))
			setButtonAction("costfile_excelblock_export_action", button);
		else if("查期刊".equals(key))
			setButtonAction("query_periodical_action", button);
		else if("设置所有调差材料".equals(key)) {}
		else if("设置所有调差材料-设置风险系数(%)".equals(key)) {}
		else if("设置所有调差材料-设置业主承担Ⅰ(%)".equals(key)) {}
		else if("设置所有调差材料-设置风险系数Ⅱ(%)".equals(key)) {}
	}
	/**
	 * Scratch field that is overwritten with each column title during a rebuild, so after the loop
	 * it holds only the last title.
	 */
	String subkey="";
	@Override
	protected void fillPopupMenuitem(String key,ToolItem button) {
		// For the 设置所有调差材料 key, the dropdown is registered as its own listener, whatever button is
		// passed in.
		if("设置所有调差材料".equals(key)) {
			setAllTc.addActionListener(setAllTc);
		}
	}

	@Override
	public void onMainFrameChildView(Viewable panel) {
		super.onMainFrameChildView(panel);
		
		// Any other child view leaves the dropdown untouched.
		if(!(panel instanceof CNJCPanel)) return;
		
		final CNJCPanel cnjcPanel = (CNJCPanel) panel;
		
		MyMenuItem item = null;
		
		final CostFileRuntime costFileRuntime = actionview.mainframe.getCostfileFrame().getCostFileRuntime();
		
		// A null or empty column list skips clearItems, so the previous items stay in place.
		List<String> supportBatchSetValueCols = Env.getSupportBatchSetValueCols(costFileRuntime );
		if(supportBatchSetValueCols != null && !supportBatchSetValueCols.isEmpty()){
			// Clearing first keeps repeated CNJCPanel views from stacking duplicate items.
			setAllTc.clearItems();
			for(final String col : supportBatchSetValueCols) {
				subkey = cnjcPanel.getTableDef().titleByName(col);
				// each menu item keeps the title of its own column
				final String title = subkey;
				item = new MyMenuItem("设置" + subkey);
				// Each item is stored in map under the parent label joined to the column title
				// with a hyphen.
				String key = "设置所有调差材料-" + subkey;
				map.put(key, item);
				setAllTc.addPopupMenuItem(item);
				
				item.setAction(new AbstractAction("设置" + subkey) {
					@Override
					public void actionPerformed(ActionEvent e) {
						// A NaN result skips the update. For example, if the column title is 风险系数
						// and 5 is returned, every qualifying spend item's param is set to 5
						// through that column's setter.
						double value = CNJCPanel.getBatchSetValue(title);
						if(!Double.isNaN(value)) {
							// The setter is looked up by column name, not by title, in Env's field
							// setter map.
							ValueSetter valueSetter = (ValueSetter) Env.getFieldSetterMap().get(col);
							Set<RCJSpendItem> rcjSpendItems = costFileRuntime.getCostFile().getRcjSpendItems();
							for(RCJSpendItem rcjSpend : rcjSpendItems) {
								CNJCParam cnjcParam = (CNJCParam) costFileRuntime.getCostFile().getCnjcMap().get(rcjSpend);
								// Spend items that have no CNJC param, or that the panel does not
								// mark as TC, are skipped.
								if(cnjcParam != null && cnjcPanel.isTC(rcjSpend)) {
									valueSetter.setValue(cnjcParam, value);
								}
							}
						}
					}
				});
			}
		}
	}

	@Override
	protected void refreshActions() {
		// Relies on init having put both Excel buttons in map; each one is re-enabled and rebound
		// to its action id.
		AbstractButton btn = map.get("导入Excel刷价");
		btn.setEnabled(true);
		setButtonAction("costfile_excelblock_import_action", btn);
		btn = map.get("导出Excel刷价");
		btn.setEnabled(true);
		setButtonAction("costfile_excelblock_export_action", btn);
	} 	
}
