/*
 * Builds a smaller toolbar card with two large buttons and three small ones in two inner panes,
 * and registers each in the inherited map under its label. fillAction maps those same labels to
 * action ids, so a label changed in init must be changed there too, or its button gets no action.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.view.action.ActionView;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

public class Menu_ZB_Card extends ToolbarCard{

	public Menu_ZB_Card(String id, ActionView actionview) {
		super(id, actionview);
	}
	
	@Override
	protected void init() {
		String key = "保存";
		JButton btn = ToolBarCardFactory.createBtn32x32(key,"menutools/icon32x32/1wj_保存.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		
		key = "计算";
		btn = ToolBarCardFactory.createBtn32x32(key,"menutools/icon32x32/1wj_计算.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		
		JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		
		key = "计算器";
		btn = ToolBarCardFactory.createBtn(key,"menutools/icon18x18/5xm_计算器.png",  100, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "备注";
		btn = ToolBarCardFactory.createBtn(key,"menutools/icon18x18/5xm_备注.png",  80, 30, false);
		map.put(key, btn);
		panel.add(btn);

		// This second pane receives only 查找.
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		
		key = "查找";
		btn = ToolBarCardFactory.createBtn(key,"menutools/icon18x18/6glj_查找.png",  90, 30, false);
		map.put(key, btn);
		panel.add(btn);
	}

	/**
	 * Keys not listed here fall through and no action is set.
	 */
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
		}
	}
	
	/**
	 * Does nothing for any key on this card.
	 */
	@Override
	protected void fillPopupMenuitem(String key, ToolItem button) {
		
	}
	
}
