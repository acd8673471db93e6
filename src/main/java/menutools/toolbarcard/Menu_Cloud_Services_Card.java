/*
 * Builds the cloud services toolbar card. init creates eight large icon buttons and stores each in
 * the shared map under its label. fillPopupMenuitem adds drop-down items for six of them, keyed as
 * label-item, and fillAction binds handlers by those same keys. The six drop-down buttons get no
 * handler of their own; their work is done through their 本地 items and the 云库 item, while 云计价标准 and
 * 五金手册 act directly.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.view.action.ActionView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

/**
 * 云服务页签卡片面板类
 *
 */
public class Menu_Cloud_Services_Card extends ToolbarCard
{
	/**
	 * 云计价卡片面板的构造器
	 *
	 * @param id         卡片名
	 * @param actionview actionview对象
	 */
	public Menu_Cloud_Services_Card(String id, ActionView actionview)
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
		// name and btn are reused for each button, and the icon path is built from the label, so
		// 我的费率 loads menutools/icon32x32/4yun_我的费率.png and renaming a label means renaming its
		// icon file too.
		String name;
		JButton btn;
		
		// 云计价标准
		name = "云计价标准";
		// The last argument is false here and for 五金手册, the two buttons fillPopupMenuitem gives no
		// drop-down; it is true for the six that get one.
		btn = ToolBarCardFactory.createBtn32x32(name, "menutools/icon32x32/4yun_" + name + ".png", 90, 65, false);
		// The map key must equal the literal tested in fillAction and fillPopupMenuitem, since
		// both methods match buttons by this label string.
		map.put(name, btn);
		add(btn);

		// 我的定额工料机
		name = "我的定额工料机";
		btn = ToolBarCardFactory.createBtn32x32(name, "menutools/icon32x32/4yun_" + name + ".png", 120, 65, true);
		map.put(name, btn);
		add(btn);

		// 我的费率
		name = "我的费率";
		btn = ToolBarCardFactory.createBtn32x32(name, "menutools/icon32x32/4yun_" + name + ".png", 80, 65, true);
		map.put(name, btn);
		add(btn);

		// 我的取费
		name = "我的取费";
		btn = ToolBarCardFactory.createBtn32x32(name, "menutools/icon32x32/4yun_" + name + ".png", 80, 65, true);
		map.put(name, btn);
		add(btn);
		
		// 我的运杂费
		name = "我的运杂费";
		btn = ToolBarCardFactory.createBtn32x32(name, "menutools/icon32x32/4yun_" + name + ".png", 90, 65, true);
		map.put(name, btn);
		add(btn);
		
		// 我的车船税
		name = "我的车船税";
		btn = ToolBarCardFactory.createBtn32x32(name, "menutools/icon32x32/4yun_" + name + ".png", 90, 65, true);
		map.put(name, btn);
		add(btn);
		
		// 我的报表
		name = "我的报表";
		btn = ToolBarCardFactory.createBtn32x32(name, "menutools/icon32x32/4yun_" + name + ".png", 80, 65, true);
		map.put(name, btn);
		add(btn);

		// 五金手册
		name = "五金手册";
		btn = ToolBarCardFactory.createBtn32x32(name, "menutools/icon32x32/4yun_" + name + ".png", 80, 65, false);
		map.put(name, btn);
		add(btn);
	}

    /* (non-Javadoc)
     * 该方法主要用于给卡片面板中的按钮填充事件
     */
    @Override
    protected void fillAction(String buttonName, AbstractButton button)
	{
		// The six drop-down labels fall through every negated check and get nothing here; only
		// their combined keys, such as 我的费率-本地, are matched further down.
		if ("云计价标准".equals(buttonName)){
			setButtonAction("manage_cloudres_action",button);
		}else if (!"我的定额工料机".equals(buttonName)){
			if (!"我的费率".equals(buttonName)){
				if (!"我的取费".equals(buttonName)){
					if (!"我的运杂费".equals(buttonName)){
						if (!"我的车船税".equals(buttonName)){
							if (!"我的报表".equals(buttonName)){
								if ("五金手册".equals(buttonName)){
									setButtonAction("metalstool_action",button);
								}else if ("我的定额工料机-云库".equals(buttonName)){
									// The 云库 item only shows an error dialog parented to this card
									// and runs no action.
									button.addActionListener(new ActionListener(){
										@Override
										public void actionPerformed(ActionEvent e){
											JOptionPane.showMessageDialog(Menu_Cloud_Services_Card.this,"功能未上线，请等待","提示",JOptionPane.ERROR_MESSAGE);
										}
									});
								}else if ("我的定额工料机-本地".equals(buttonName)){
									setButtonAction("manage_de_gljk_action",button);
								}else if ("我的费率-本地".equals(buttonName)){
									setButtonAction("manage_fl_action",button);
								}else if ("我的取费-本地".equals(buttonName)){
									setButtonAction("manage_qf_action",button);
								}else if ("我的运杂费-本地".equals(buttonName)){
									setButtonAction("pricefile_endpoint_setting_action",button);
								}else if ("我的车船税-本地".equals(buttonName)){
									setButtonAction("manage_tax_action",button);
								}else if ("我的报表-本地".equals(buttonName)){
									setButtonAction("manage_report_action",button);
								}
							}
						}
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * 该方法主要用于填充按钮对应的菜单项的事件处理
	 */
	@Override
	protected void fillPopupMenuitem(String buttonName, ToolItem button)
	{
		if ("我的定额工料机".equals(buttonName)){
			// The ToolItem is registered as a listener on itself, and each drop-down branch below
			// repeats this before adding its items.
			button.addActionListener(button);
			// Item keys join the button label and the item label with a hyphen, giving 我的定额工料机-云库
			// and 我的定额工料机-本地, the exact names fillAction tests.
			String popupMenuitemName = "云库";
			MyMenuItem btn = new MyMenuItem(popupMenuitemName);
			this.map.put(buttonName + "-" + popupMenuitemName, btn);
			button.addPopupMenuItem(btn);

			popupMenuitemName = "本地";
			btn = new MyMenuItem(popupMenuitemName);
			this.map.put(buttonName + "-" + popupMenuitemName, btn);
			button.addPopupMenuItem(btn);
		}else if ("我的费率".equals(buttonName)){
			button.addActionListener(button);
			String popupMenuitemName = "本地";
			MyMenuItem btn = new MyMenuItem(popupMenuitemName);
			this.map.put(buttonName + "-" + popupMenuitemName, btn);
			button.addPopupMenuItem(btn);
		}else if ("我的取费".equals(buttonName)){
			button.addActionListener(button);
			String popupMenuitemName = "本地";
			MyMenuItem btn = new MyMenuItem(popupMenuitemName);
			this.map.put(buttonName + "-" + popupMenuitemName, btn);
			button.addPopupMenuItem(btn);
		}else if ("我的运杂费".equals(buttonName)){
			button.addActionListener(button);
			String popupMenuitemName = "本地";
			MyMenuItem btn = new MyMenuItem(popupMenuitemName);
			// Unlike the other 本地 items, this one is created disabled, so the action fillAction
			// binds to 我的运杂费-本地 cannot be chosen from the menu while it stays so.
			btn.setEnabled(false);
			this.map.put(buttonName + "-" + popupMenuitemName, btn);
			button.addPopupMenuItem(btn);
		}else if ("我的车船税".equals(buttonName)){
			button.addActionListener(button);
			String popupMenuitemName = "本地";
			MyMenuItem btn = new MyMenuItem(popupMenuitemName);
			this.map.put(buttonName + "-" + popupMenuitemName, btn);
			button.addPopupMenuItem(btn);
		}else if ("我的报表".equals(buttonName)){
			button.addActionListener(button);
			String popupMenuitemName = "本地";
			MyMenuItem btn = new MyMenuItem(popupMenuitemName);
			this.map.put(buttonName + "-" + popupMenuitemName, btn);
			button.addPopupMenuItem(btn);
		}
	}
}
