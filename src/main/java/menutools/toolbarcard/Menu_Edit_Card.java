/*
 * Builds the 编辑 toolbar card. init lays out small buttons in inner panes of up to two each, splits
 * them into three groups with separators, and stores each button in the shared map under its
 * label. fillAction binds an edit action to every label except 查找, which init binds directly, and
 * no button gets a drop-down.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.view.action.ActionView;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

/**
 * 编辑页签中的卡片面板类
 */
public class Menu_Edit_Card extends ToolbarCard
{

    /**
     * 编辑卡片面板的构造器
     *
     * @param id         卡片名
     * @param actionview actionview对象
     */
    public Menu_Edit_Card(String id, ActionView actionview)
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
        // Each inner pane made with these arguments takes the next one or two buttons; 撤消 sits
        // alone in its pane, and so does 查找.
        JPanel jp = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
        add(jp);

        // 复制
        name = "复制";
        // Every button in this card passes false as the last argument, which matches the empty
        // fillPopupMenuitem.
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/2bj_" + name + ".png", 80, 30, false);
        map.put(name, btn);
        jp.add(btn);

        // 粘贴
        name = "粘贴";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/2bj_" + name + ".png", 80, 30, false);
        map.put(name, btn);
        jp.add(btn);

        jp = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
        add(jp);

        // 剪切
        name = "剪切";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/2bj_" + name + ".png", 80, 30, false);
        map.put(name, btn);
        jp.add(btn);

        // 删除
        name = "删除";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/2bj_" + name + ".png", 80, 30, false);
        map.put(name, btn);
        jp.add(btn);

        jp = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
        add(jp);

        // 撤消（图标文件名为“撤销”）
        name = "撤消";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/2bj_撤销.png", 80, 30, false);
        map.put(name, btn);
        jp.add(btn);

        // Separators split the card into three groups: the 复制 to 撤消 buttons, the 上移 to 降级 buttons,
        // and then 全选, 反选 and 查找.
        add(ToolBarCardFactory.createSeparation());

        jp = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
        add(jp);

        // 上移
        name = "上移";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/2bj_" + name + ".png", 80, 30, false);
        map.put(name, btn);
        jp.add(btn);

        // 下移
        name = "下移";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/2bj_" + name + ".png", 80, 30, false);
        map.put(name, btn);
        jp.add(btn);

        jp = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
        add(jp);

        // 升级
        name = "升级";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/2bj_" + name + ".png", 80, 30, false);
        map.put(name, btn);
        jp.add(btn);

        // 降级
        name = "降级";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/2bj_" + name + ".png", 80, 30, false);
        map.put(name, btn);
        jp.add(btn);

        add(ToolBarCardFactory.createSeparation());

        jp = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
        add(jp);

        // 全选
        name = "全选";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/2bj_" + name + ".png", 80, 30, false);
        map.put(name, btn);
        jp.add(btn);

        // 反选
        name = "反选";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/2bj_" + name + ".png", 80, 30, false);
        map.put(name, btn);
        jp.add(btn);

        jp = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
        add(jp);

        // 查找
        name = "查找";
        btn = ToolBarCardFactory.createBtn(name, "menutools/icon18x18/6glj_" + name + ".png", 70, 30, false);
        map.put(name, btn);
        // 查找 is bound here rather than in fillAction, which has no branch for it; without this
        // line the button would get no edit_search_action handler.
        setButtonAction("edit_search_action",btn);
        jp.add(btn);
    }

    /* (non-Javadoc)
     * 给卡片面板中的按钮填充事件
     */
    @Override
    protected void fillAction(String  buttonName, AbstractButton button)
    {
        // Branches match the exact labels used as map keys in init, including 撤消 rather than the
        // 撤销 spelling of its icon file; a label not listed here gets no action.
        if ("剪切".equals(buttonName)){
        	setButtonAction("edit_cut_action",button);
        }else if ("复制".equals(buttonName)){
        	setButtonAction("edit_copy_action",button);
        }else if ("撤消".equals(buttonName)){
            setButtonAction("edit_undo_action",button);
		}else if ("粘贴".equals(buttonName)){
            setButtonAction("edit_paste_action",button);
		}else if ("删除".equals(buttonName)){
            setButtonAction("edit_delete_action",button);
		}else if ("上移".equals(buttonName)){
            setButtonAction("edit_moveup_action",button);
		}else if ("下移".equals(buttonName)){
            setButtonAction("edit_movedown_action",button);
		}else if ("升级".equals(buttonName)){
            setButtonAction("edit_upgrade_action",button);
		}else if ("降级".equals(buttonName)){
            setButtonAction("edit_degrade_action",button);
		}else if ("全选".equals(buttonName)){
            setButtonAction("edit_select_all_action",button);
		}else if ("反选".equals(buttonName)){
            setButtonAction("edit_inverse_action",button);
		}
    }

    /* (non-Javadoc)
     * 编辑卡片中的按钮没有下拉菜单项
     */
    @Override
    protected void fillPopupMenuitem(String buttonName, ToolItem button)
    {

    }
}
