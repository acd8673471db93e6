/*
 * Builds the price-adjustment ribbon card. Large buttons are added directly, and small ones are
 * stacked in inner grid panes, with each button stored in map under its key. The "反调消耗" drop-down
 * is not created here: it is taken from the TJ panel's private field by reflection, restyled and
 * moved into this card. fillAction binds keys to actions, with "反调设置" taking its Action straight
 * from the TJ panel. "展开层级" items change the active panel's view level, and child-view switches
 * are passed on to changeViewLevelButton.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.cell.tj.view.TJPanel;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.editor.view.support.MainFrameChild;
import com.toone.ui.ribbon.RibbonSkinManager;
import com.toone.util.ui.button.DropDownButton;
import com.toone.util.ui.view.Viewable;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import menutools.ResourcePathEncode_Decode;
import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;
import menutools.toolbarcard.actions.TJExportExcelAction;

public class Menu_TJ_Card extends ToolbarCard {
	public Menu_TJ_Card(String id,ActionView actionview) {
		super(id,actionview);
	}
    //--------------------------------综合调价-----------------------------------------------------------------------------------------
	@Override
	protected void init() {
        String key = "保存";
    	JButton btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_保存.png",60,65,false);
    	map.put(key, btn);
        add(btn);
        
        key = "计算";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_计算.png",60,65,false);
        map.put(key, btn);
        add(btn);
        
        // Each inner pane groups the small buttons added to it until the next createInnerGridPane
        // call replaces panel.
        JPanel panel = ToolBarCardFactory.createInnerGridPane(2,1, 10, 0);
        add(panel);
        
        key = "计算器";
        btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_计算器.png",100,30,false);
        map.put(key, btn);
        panel.add(btn);
        
        key = "展开层级";
        // As the only small button created with true, "展开层级" is also the only key that
        // fillPopupMenuitem handles.
        btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_展开层级.png",80,30,true);
        map.put(key, btn);
        panel.add(btn);
        
        panel = ToolBarCardFactory.createInnerGridPane(2,1, 10, 0);
        add(panel);
        
        key = "备注";
        btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_备注.png",80,30,false);
        map.put(key, btn);
        panel.add(btn);
        
        add(ToolBarCardFactory.createSeparation());
        
        key = "导出Excel";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/导出报表excel.png",80,30,false);
        map.put(key, btn);
        add(btn);     
        
        key = "粘贴调价目标";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/14tj_粘贴调价目标.png",100,65,false);
        map.put(key, btn);
        add(btn);
        
        panel = ToolBarCardFactory.createInnerGridPane(2,1, 10, 0);
        add(panel);
        
        key = "正向调价";
        btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/14tj_正向调价.png",130,30,false);
        map.put(key, btn);
        panel.add(btn);
        
        // Unlike the other keys, "反调消耗" is never put into map. Its fillAction branch is empty, and
        // the button added is the TJ panel's own.
        key = "反调消耗";
        // reuse the drop-down button of the TJ panel, read via reflection
        TJPanel tjPanel = actionview.mainframe.getCostfileFrame().getTjPanel();
        try {
			// The field is looked up by its exact name on the TJ panel's runtime class. If it is
			// missing or has another type, the exception is caught below, this button is skipped,
			// and the rest of init still runs.
			Field field = tjPanel.getClass().getDeclaredField("ftSpendBtn");
			field.setAccessible(true);
			Object obj = field.get(tjPanel);
			final DropDownButton ftSpendBtn = (DropDownButton)obj;
			
			// Only the inner real button is restyled with the ribbon icon, text, colour, font and
			// left alignment, so it matches the other small buttons.
			AbstractButton real = ftSpendBtn.getRealButton();
			
			String icon = ResourcePathEncode_Decode.encodePath("menutools/icon18x18/14tj_反向消耗.png");
	        URL url = ToolBarCardFactory.class.getClassLoader().getResource(icon);
	        ImageIcon img = new ImageIcon(url);
	        real.setIcon(img);
	        real.setText(key);
	        
	        real.setForeground(RibbonSkinManager.getTextColor());
	        real.setFont(RibbonSkinManager.getRibbonButtonFont());
	        real.setHorizontalAlignment(SwingConstants.LEFT);
	        real.setBorder(new EmptyBorder(0,6,0,0));
	        // Preferred sizes are recomputed from the UI delegates after the icon, text and border
	        // change. The inner button is sized first so that the outer drop-down's size includes
	        // it.
	        Dimension ps = real.getUI().getPreferredSize(real);
	        real.setPreferredSize(ps);
	        ps = ftSpendBtn.getUI().getPreferredSize(ftSpendBtn);
	        ftSpendBtn.setPreferredSize(ps);
	        
	        // In Swing a component has only one parent, so adding it here removes it from its
	        // previous container.
	        panel.add(ftSpendBtn);
	        
		} catch (Exception e) {
			// The stack trace is printed and init continues with the next pane.
			e.printStackTrace();
		}


        panel = ToolBarCardFactory.createInnerGridPane(2,1, 10, 0);
        add(panel);
        
        key = "反调费率";
        btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/14tj_反调费率.png",80,30,false);
        map.put(key, btn);
        panel.add(btn);
        
        key = "反调单价";
        btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/14tj_反调单价.png",80,30,false);
        map.put(key, btn);
        panel.add(btn);
        
        panel = ToolBarCardFactory.createInnerGridPane(2,1, 10, 0);
        add(panel);
        
        key = "反调设置";
        btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/14tj_反调设置.png",80,30,false);
        map.put(key, btn);
        panel.add(btn);
        
        panel = ToolBarCardFactory.createInnerGridPane(2,1, 10, 0);
        add(panel);
        
        key = "撤消调价";
        btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/14tj_撤销调价.png",100,30,false);
        map.put(key, btn);
        panel.add(btn);
        
        key = "清空调价";
        btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/14tj_清空调价.png",80,30,false);
        map.put(key, btn);
        panel.add(btn);
	}
	
	@Override
	protected void fillAction(String key, AbstractButton button) {
		if("保存".equals(key)) {
			setButtonAction("file_save_action",button);
		} else if("计算".equals(key)) {
			setButtonAction("costfile_calculate_action",button);
		} else if("计算器".equals(key)) {
			setButtonAction("tool_calculator_action",button);
		} else if("备注".equals(key)) {
			setButtonAction("note_action",button);
		} else if("展开层级".equals(key)) {
		} else if("粘贴调价目标".equals(key)) {
			setButtonAction("bill_paste_tjmb_action",button);
			// The tooltip is set after setButtonAction, so it replaces whatever tooltip that call
			// set.
			button.setToolTipText("从Excel选择多列数据粘贴到调价系数或目标报价");
		} else if("正向调价".equals(key)) {
			setButtonAction("bill_price_adjust_action",button);
		} else if("反调消耗".equals(key)) {
			
		} else if("反调费率".equals(key)) {
			setButtonAction("bill_ratio_reverse_adjust_action",button);
		} else if("反调单价".equals(key)) {
			setButtonAction("bill_price_reverse_adjust_action",button);
		} else if("反调设置".equals(key)) {
			// This action is taken from the TJ panel at fill time rather than by id, through this
			// class's private setButtonAction overload.
			TJPanel tjPanel = actionview.mainframe.getCostfileFrame().getTjPanel();
			Action action = tjPanel.getReverseAdjustAction();
			setButtonAction(action,button);
		} else if("撤消调价".equals(key)) {
			setButtonAction("bill_price_reset_adjust_action",button);
		} else if("清空调价".equals(key)) {
			setButtonAction("cancel_all_adjust_price_action",button);
		}  else if("导出Excel".equals(key)) {
			// Export gets a new TJExportExcelAction instance for each button it is filled into.
			button.setAction(new TJExportExcelAction());			
		}
		 
		// startsWith matches "展开层级" and any key that begins with it. The listener acts only when
		// the button is a TLevelMenuItem, and it passes that item's level to the active panel. If
		// there is no active panel, it does nothing.
		if(key.startsWith("展开层级")) {
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(button instanceof TLevelMenuItem) {
						int level = ((TLevelMenuItem)button).getLevel();
						MainFrameChild panel = actionview.mainframe.getActivePanel();
						if(panel != null) {
							panel.changeViewLevel(level);
						}
					}
				}
			});
		}
	}
	
	@Override
	protected void fillPopupMenuitem(String key, ToolItem button) {
		if("展开层级".equals(key)) {
	    	button.addActionListener(button);
	    }
	}
	
	/**
	 * The tooltip comes from the action's SHORT_DESCRIPTION and falls back to the button text. The
	 * text is read after setAction, which can replace it with the action's name. With a null
	 * action, the tooltip is the current text.
	 */
	private void setButtonAction(Action action,AbstractButton button) {
		button.setAction(action);
		String text = action != null ? (String) action.getValue(Action.SHORT_DESCRIPTION) : null;
		text = text != null ? text : button.getText();
		button.setToolTipText(text);
	}
	
	/**
     * 子窗口切换时设置激活状态
     */
	@Override
	public void onMainFrameChildView(Viewable panel) {
		// The new child view is passed on to the inherited changeViewLevelButton.
		changeViewLevelButton(panel);
	}
}
