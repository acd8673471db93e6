/*
 * Builds the 地标 toolbar card. init lays out three large buttons followed by two inner panes of
 * small buttons, storing each in the shared map under its label. fillAction and fillPopupMenuitem
 * find buttons by those labels to bind actions and to build the 展开层级 drop-down, whose items are
 * keyed as label-item. Each item becomes a listener that sets the view level of the active panel.
 * When the card is shown, a background thread waits for the project structure panel and then
 * refreshes its enabled actions.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.projman.view.ProjManPanel;
import com.toone.easycost.editor.projman.view.ProjStructPanel;
import com.toone.easycost.editor.view.EditorMainContainer;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.editor.view.support.MainFrameChild;
import com.toone.util.ui.button.DropDownButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

/**
 * 地标页签中卡片面板类
 *
 */
public class Menu_DBMX_Card extends ToolbarCard
{
    private DropDownButton specSysmbolBtn;

    /**
     * 地标卡片面板的构造器
     *
     * @param id         卡片名
     * @param actionview actionview对象
     */
    public Menu_DBMX_Card(String id, ActionView actionview)
    {
        super(id, actionview);
    }

    /*
     * (non-Javadoc)
     * 向卡片面板中添加控件
     * @see menutools.ToolbarCard#init()
     */
    @Override
    protected void init()
    {
        String name;
        JButton btn;
        // jp is reassigned for each inner pane, and each pane made with these arguments holds the
        // two small buttons added right after it.
        JPanel jp;

        // 打开
        name = "打开";
        // Icon prefixes differ by button: 打开 and 审核 use 5xm_, 保存 uses 1wj_ and 查找 uses 6glj_, so
        // 保存 loads menutools/icon32x32/1wj_保存.png.
        btn = ToolBarCardFactory.createBtn32x32(name, "menutools/icon32x32/5xm_" + name + ".png", 60, 65, false);
        map.put(name, btn);
        add(btn);

        // 保存
        name = "保存";
        btn = ToolBarCardFactory.createBtn32x32(name, "menutools/icon32x32/1wj_" + name + ".png", 60, 65, false);
        map.put(name, btn);
        add(btn);

        // 审核
        name = "审核";
        btn = ToolBarCardFactory.createBtn32x32(name, "menutools/icon32x32/5xm_" + name + ".png", 60, 65, false);
        map.put(name, btn);
        add(btn);

        jp = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
        add(jp);

        // 计算器
        name = "计算器";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/5xm_" + name + ".png", 90, 30, false);
        map.put(name, btn);
        jp.add(btn);

        // 备注
        name = "备注";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/5xm_" + name + ".png", 80, 30, false);
        map.put(name, btn);
        // 备注 starts disabled, although fillAction still binds note_action to it.
        btn.setEnabled(false);
        jp.add(btn);

        jp = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
        add(jp);

        // 查找
        name = "查找";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/6glj_" + name + ".png", 70, 30, false);
        map.put(name, btn);
        jp.add(btn);

        // 展开层级
        name = "展开层级";
        // Only this button is created with the last argument true, and it is the only one
        // fillPopupMenuitem gives a drop-down.
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/5xm_" + name + ".png", 90, 30, true);
        map.put(name, btn);
        jp.add(btn);
    }

    /* (non-Javadoc)
     * 给卡片面板中的按钮填充事件
     */
    @Override
    protected void fillAction(String buttonName, AbstractButton button)
    {
        if ("打开".equals(buttonName)){
        	setButtonAction("proj_costfile_open_action",button);
        }else if ("保存".equals(buttonName)){
        	setButtonAction("file_save_action",button);
        }else if ("审核".equals(buttonName)){
        	setButtonAction("proj_costfile_audit_action",button);
		}else if ("计算".equals(buttonName)){
			setButtonAction("costfile_calculate_action",button);
		}else if ("计算器".equals(buttonName)){
			setButtonAction("tool_calculator_action",button);
		}else if ("备注".equals(buttonName)){
			setButtonAction("note_action",button);
		}else if ("查找".equals(buttonName)){
			setButtonAction("edit_search_action",button);
		}else if (!"展开层级".equals(buttonName)){
			if ("展开层级-全部展开".equals(buttonName)){
				button.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e){
						// The active panel is read when the item is clicked, not when the listener
						// is bound, so the level change goes to whichever panel is active at that
						// moment; with no active panel the click does nothing. 全部展开 passes -1, and
						// the other items pass their level, 1, 2 or 3.
						MainFrameChild panel = Menu_DBMX_Card.this.actionview.mainframe.getActivePanel();
						if (panel != null)
							panel.changeViewLevel(-1);
					}
				});
			}else if ("展开层级-显示1级".equals(buttonName)){
				button.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e){
						MainFrameChild panel = Menu_DBMX_Card.this.actionview.mainframe.getActivePanel();
						if (panel != null)
							panel.changeViewLevel(1);
					}
				});
			}else if ("展开层级-显示2级".equals(buttonName)){
				button.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e){
						MainFrameChild panel = Menu_DBMX_Card.this.actionview.mainframe.getActivePanel();
						if (panel != null)
							panel.changeViewLevel(2);
					}
				});
			}else if ("展开层级-显示3级".equals(buttonName)){
				button.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e){
						MainFrameChild panel = Menu_DBMX_Card.this.actionview.mainframe.getActivePanel();
						if (panel != null)
							panel.changeViewLevel(3);
					}
				});
			}
		}
	}

    /* (non-Javadoc)
     * 填充按钮对应的下拉菜单项
     */
    @Override
    protected void fillPopupMenuitem(String buttonName, ToolItem button)
    {
        // Items are added in this order, so the menu lists 全部展开 first and then levels 1 to 3; each
        // key must stay in step with its literal in fillAction.
        if ("展开层级".equals(buttonName)){
			button.addActionListener(button);
			String popupMenuitemName = "全部展开";
			MyMenuItem item = new MyMenuItem(popupMenuitemName);
			this.map.put(buttonName + "-" + popupMenuitemName, item);
			button.addPopupMenuItem(item);

			popupMenuitemName = "显示1级";
			item = new MyMenuItem(popupMenuitemName);
			this.map.put(buttonName + "-" + popupMenuitemName, item);
			button.addPopupMenuItem(item);

			popupMenuitemName = "显示2级";
			item = new MyMenuItem(popupMenuitemName);
			this.map.put(buttonName + "-" + popupMenuitemName, item);
			button.addPopupMenuItem(item);

			popupMenuitemName = "显示3级";
			item = new MyMenuItem(popupMenuitemName);
			this.map.put(buttonName + "-" + popupMenuitemName, item);
			button.addPopupMenuItem(item);
		}
    }

    /* (non-Javadoc)
     * 等待工程结构面板就绪（最多重试10次，每次间隔500毫秒），然后刷新其按钮的可用状态
     */
    @Override
	public void componentShown(ComponentEvent e) {
		super.componentShown(e);
		// The wait runs on its own thread, so componentShown returns at once instead of blocking
		// its caller for the whole retry time.
		Thread t = new Thread(){
			@Override
			public void run(){
				EditorMainContainer mainframe = Menu_DBMX_Card.this.actionview.mainframe;
				ProjManPanel prjManPanel = mainframe.prjManPanel;
				ProjStructPanel projStructPanel = null;
				if(prjManPanel != null){
					projStructPanel = prjManPanel.getProjStructPanel();
				}
				// n counts retries: at most 10 sleeps of 500 ms, so the thread gives up after
				// about 5000 ms if either panel is still missing.
				int n = 0;
				while ((prjManPanel == null || projStructPanel == null) && n < 10) {
					n++;
					try {
						Thread.sleep(500L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					prjManPanel = mainframe.prjManPanel;
					if(prjManPanel != null){
						projStructPanel = prjManPanel.getProjStructPanel();
					}
				}
				// If the structure panel never appeared, nothing is refreshed and no error is
				// reported.
				if(projStructPanel != null){
					projStructPanel.setActEnable();
				}
			}
		};
		t.start();
	}
}
