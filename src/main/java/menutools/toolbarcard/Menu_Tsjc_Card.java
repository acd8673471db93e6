/*
 * Builds a toolbar card from two large buttons followed by inner panes of small buttons,
 * separators and a price-query widget, and registers every button in the inherited map under the
 * label it displays. fillAction later turns each label into an action id for setButtonAction, and
 * refreshActions looks two buttons up again by label, so the literals in init, fillAction and
 * refreshActions must stay identical. The query widget is never put in the map, so neither hook
 * reaches it.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.view.InfoPriceQueryWidget;
import com.toone.util.ui.TooneUIManager;
import com.toone.util.ui.menu.JPopupMenuEx;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import menutools.MenuToolConstants;
import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

public class Menu_Tsjc_Card extends ToolbarCard {

	private JPopupMenu filterGljPopupMenu;
	private JPopupMenuEx popSum;
	
	public Menu_Tsjc_Card(String id, ActionView actionview) {
		super(id, actionview);
	}
	
	@Override
	protected void init() {
		// The key is both the text handed to the factory and the map key that fillAction matches
		// on.
		String key = "保存";
		JButton btn = ToolBarCardFactory.createBtn32x32(key,"menutools/icon32x32/1wj_保存.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		
		key = "计算";
		btn = ToolBarCardFactory.createBtn32x32(key,"menutools/icon32x32/1wj_计算.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		
		// Small buttons go into an inner pane rather than onto the card directly; the next pane
		// holds only 查找.
		JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		
		key = "计算器";
		btn = ToolBarCardFactory.createBtn(key,"menutools/icon18x18/5xm_计算器.png",  80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "备注";
		btn = ToolBarCardFactory.createBtn(key,"menutools/icon18x18/5xm_备注.png",  80, 30, false);
		map.put(key, btn);
		panel.add(btn);

		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		
		key = "查找";
		btn = ToolBarCardFactory.createBtn(key,"menutools/icon18x18/6glj_查找.png",  90, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		// Separators are added straight to the card between panes and are not registered in the
		// map.
		add(ToolBarCardFactory.createSeparation());
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		
		key = "导入Excel刷价";
		btn = ToolBarCardFactory.createBtn(key,"menutools/icon18x18/9gcl_导入.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "导出Excel刷价";
		btn = ToolBarCardFactory.createBtn(key,"menutools/icon18x18/9gcl_导出.png",  70, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		add(ToolBarCardFactory.createSeparation());
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		// The widget shares this pane with 查期刊; its matte border has zero thickness on every side,
		// so the colour argument draws nothing.
		JPanel p = new InfoPriceQueryWidget();
		p.setBackground(MenuToolConstants.seledbackcolor);
		p.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0,
				TooneUIManager.C_TOOLBAR_BG));
		panel.add(p);
		
		key = "查期刊";
		btn = ToolBarCardFactory.createBtn(key,"menutools/icon18x18/6glj_查期刊.png", 70, 30, false);
		map.put(key, btn);
		panel.add(btn);
	}

	@Override
	protected void fillAction(String key, AbstractButton button) {
		if ("保存".equals(key)) {
			setButtonAction("file_save_action", button);
		} else if ("计算".equals(key)) {
			setButtonAction("costfile_calculate_action", button);
		} else if ("查找".equals(key)) {
			setButtonAction("edit_search_action", button);
		} else if ("计算器".equals(key)) {
			setButtonAction("tool_calculator_action", button);
		} else if ("备注".equals(key)) {
			setButtonAction("note_action", button);
		} else if ("导入Excel刷价".equals(key)) {
			setButtonAction("costfile_excelblock_import_action", button);
		} else if ("导出Excel刷价".equals(key)) {
			setButtonAction("costfile_excelblock_export_action", button);
		} else if ("查期刊".equals(key)) {
			setButtonAction("query_periodical_action", button);
		}
	}
	
	/**
	 * Both Excel buttons are forced enabled and rebound on every refresh, whatever state they were
	 * left in; if init stopped registering either label, map.get returns null and setEnabled
	 * throws.
	 */
	@Override
	protected void refreshActions() {
		//导入导出刷价始终可用
		AbstractButton btn = map.get("导入Excel刷价");
		btn.setEnabled(true);
		setButtonAction("costfile_excelblock_import_action",btn);
		btn = map.get("导出Excel刷价");
		btn.setEnabled(true);
		setButtonAction("costfile_excelblock_export_action",btn);
	}
	
	/**
	 * Does nothing for any key on this card.
	 */
	@Override
	protected void fillPopupMenuitem(String key, ToolItem button) {
		
	}
	
}
