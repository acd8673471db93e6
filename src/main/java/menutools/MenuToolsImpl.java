/*
 * Builds the top menu strip and the toolbar area beneath it and wires both to the application's
 * ActionView. The constructor registers this object for cost-editor property changes, menu-build
 * events and main-frame child view events, and routes TopMenuPane selections to MenuToolBar.
 * buildTopMenu makes a TopMenuButton and a toolbar card for each of a fixed set of menus, then
 * adds quick-action buttons. Property changes retitle the cost-editor button and simulate a press
 * on it, and view changes are passed to the card chosen by the view id. Also builds the
 * consultation and toolbar show/hide buttons and text-measuring helpers.
 */
package menutools;

import com.toone.easycost.base.view.component.JCheckBoxMenuItemEx;
import com.toone.easycost.base.view.component.JMenuEx;
import com.toone.easycost.editor.cell.xmzj.view.XMZJPanel;
import com.toone.easycost.editor.plugins.util.IComponetListener;
import com.toone.easycost.editor.view.MenuTools;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.editor.view.action.Actions;
import com.toone.easycost.editor.view.action.MenuBuildListener;
import com.toone.easycost.editor.view.support.MainFrameChild;
import com.toone.laf.button.TButtonUI;
import com.toone.util.ui.TooneUIManager;
import com.toone.util.ui.icon.IconFactory;
import com.toone.util.ui.view.Viewable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import menutools.toolbarcard.Menu_GCL_Card;
import menutools.toolbarcard.Menu_ProjRpt_Card;
import menutools.toolbarcard.Menu_Rpt_Card;
import menutools.toolbarcard.Menu_YSS_Card;
import menutools.toolbarcard.ToolItem;

public class MenuToolsImpl implements MenuTools,PropertyChangeListener,MenuBuildListener,IComponetListener,ActionListener {

	private ActionView actionview;
	private TopMenuButton costEditorBtn;
	private TopMenuPane topMenuPane;
	private MenuToolBar menuToolBar;
	private JMenuEx cost_editor;

	public MenuToolsImpl(ActionView actionview) {
		this.actionview = actionview;
		actionview.addMENU_COST_EDITORPropertyListener(this);//添加属性变化监听
		actionview.addMenuBuildListener(this);
		actionview.mainframe.addComponetListener(this);//toolbarcard在主框架视图变化事件接收处理
		topMenuPane = new TopMenuPane();
		menuToolBar = new MenuToolBar(this.actionview);
		// Top-menu button selections go straight to menuToolBar, which switches the visible
		// toolbar card.
		topMenuPane.setSelListener(menuToolBar);
	}

	public void initToolBar(JPanel parent){
        parent.setLayout(new BorderLayout(0,0));
        parent.setBorder(new EmptyBorder(0, 0, 0, 0));
        // Added without a constraint, so BorderLayout places the toolbar in the center and it
        // fills parent.
        parent.add(menuToolBar);
	}


	/**
	 * 构建自定义的顶部菜单按钮区域
	 */
	public Container buildTopMenu() {
		// Clearing first stops rebuilds from stacking duplicate buttons; cards survive because
		// appendToolbarCard skips ids it already has.
		topMenuPane.removeAll();
		buildTopMenu(topMenuPane);
		return topMenuPane;
	}



	private void buildTopMenu(TopMenuPane pane){
		JComponent comp = actionview.getComponent("menu_file");
		// The cast assumes each named component is a JMenuEx; a null component would fail with
		// NullPointerException at getText.
		JMenuEx menu = (JMenuEx)comp;
		String text = menu.getText();
		String id = menu.getId();
		TopMenuButton button = new TopMenuButton(text,id);
		// The menu id serves both as the button id and as the card name, which is how onSel finds
		// the card for a pressed button.
		menuToolBar.appendToolbarCard(id);
		pane.add(button);


		comp = actionview.getComponent("menu_edit");
		menu = (JMenuEx)comp;
		text = menu.getText();
		id = menu.getId();
		button = new TopMenuButton(text,id);
		menuToolBar.appendToolbarCard(id);
		pane.add(button);

		comp = actionview.getComponent("menu_set");
		menu = (JMenuEx)comp;
		text = menu.getText();
		id = menu.getId();
		button = new TopMenuButton(text,id);
		menuToolBar.appendToolbarCard(id);
		pane.add(button);

		comp = actionview.getComponent("menu_cloud_services");
		menu = (JMenuEx)comp;
		text = menu.getText();
		id = menu.getId();
		button = new TopMenuButton(text,id);
		menuToolBar.appendToolbarCard(id);
		pane.add(button);

		comp = actionview.getComponent("menu_cost_editor");
		menu = (JMenuEx)comp;
		// Kept so fireMenuSelected and onMainFrameChildView can later retitle this menu and its
		// button.
		cost_editor = menu;
		text = menu.getText();
		id = menu.getId();
		button = new TopMenuButton(text,id);
		costEditorBtn=button;
		menuToolBar.appendToolbarCard(id);
		pane.add(button);

		buildLeftButtons(pane);

	}



	public void onMenuBuilded() {
		System.out.println("Menu builded!!!!!!!!!!!!!!!!!!");
		// Same rebuild as buildTopMenu, run once ActionView reports that its menus are built.
		topMenuPane.removeAll();
		buildTopMenu(topMenuPane);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		System.out.println(evt);
		Object newValue = evt.getNewValue();
		String name = newValue == null ? null : newValue.toString();
		// The short label is widened to "工程量采集", the card name also used by onMainFrameChildView
		// and changeLock; null or empty values are ignored.
		name=("工程量".equals(name)?"工程量采集":name);
		if (name != null && name.length() > 0) {
			fireMenuSelected(name);
		}
	}
	public void fireMenuSelected(String name) {
		// Requires buildTopMenu to have run, since costEditorBtn is set only there; the button
		// takes name as both text and id, so any selection read from its id now yields name.
		costEditorBtn.setText(name);
		costEditorBtn.setId(name);
		// A synthetic mouse press dispatched to the button reaches its mouse listeners as if the
		// user had pressed it.
		MouseEvent e = new MouseEvent(costEditorBtn, MouseEvent.MOUSE_PRESSED, 1, 1040, 432, 15, 1, false);
		costEditorBtn.dispatchEvent(e);
	}
	public void viewableChanged(int componentId, boolean viewOrDispose, Object... params) {

	}




	protected void buildLeftButtons(TopMenuPane pane){
		//复制、粘贴、撤销、重做、计算按钮
		String skinFileName = TooneUIManager.getSkinFileName();

		String iconpath = "menutools/icon18x18/top4btn/copy_blue.png";
		// Yellow icons are used only when the skin file name equals this string; every other skin
		// gets the blue set.
		iconpath = "经典卡其色".equals(skinFileName)? "menutools/icon18x18/top4btn/copy_yellow.png" : iconpath;
		ToolItem btn = createBtn(iconpath);
		setButtonAction("edit_copy_action",btn);
		// The tooltip is set after setAction, because setAction replaces the tooltip with the
		// action's short description.
		btn.setToolTipText("复制");
		pane.add(btn);

		iconpath = "menutools/icon18x18/top4btn/paste_blue.png";
		iconpath = "经典卡其色".equals(skinFileName)? "menutools/icon18x18/top4btn/paste_yellow.png" : iconpath;
		btn = createBtn(iconpath);
		setButtonAction("edit_paste_action",btn);
		btn.setToolTipText("粘贴");
		pane.add(btn);

		iconpath = "menutools/icon18x18/top4btn/undo_blue.png";
		iconpath = "经典卡其色".equals(skinFileName)? "menutools/icon18x18/top4btn/undo_yellow.png" : iconpath;
		btn = createBtn(iconpath);
		setButtonAction("edit_undo_action",btn);
		URL url = ToolBarCardFactory.class.getClassLoader().getResource("menutools/icon18x18/top4btn/undo_disable.png");
		ImageIcon img = new ImageIcon(url);
		btn.setDisabledIcon(img);
		// Disabled after setAction, which copies the action's enabled state; later enabled changes
		// on the action still update the button.
		btn.setEnabled(false);
		pane.add(btn);

		//重做
		iconpath = "menutools/icon18x18/top4btn/redo_blue.png";
		iconpath = "经典卡其色".equals(skinFileName)? "menutools/icon18x18/top4btn/redo_yellow.png" : iconpath;
		btn = createBtn(iconpath);
		// Redo takes its Action from the redoAction field rather than from a key lookup.
		btn.setAction(actionview.getActions().redoAction);
		btn.setEnabled(false);
		url = ToolBarCardFactory.class.getClassLoader().getResource("menutools/icon18x18/top4btn/redo_disable.png");
		img = new ImageIcon(url);
		btn.setDisabledIcon(img);
		pane.add(btn);

		iconpath = "menutools/icon18x18/top4btn/calc_blue.png";
		iconpath = "经典卡其色".equals(skinFileName)? "menutools/icon18x18/top4btn/calc_yellow.png" : iconpath;
		btn = createBtn(iconpath);
		setButtonAction("costfile_calculate_action",btn);
		btn.setToolTipText("计算");
		pane.add(btn);
	}
	private ToolItem createBtn(String icon){
		// Icon paths are classpath resources resolved through ToolBarCardFactory's class loader; a
		// missing resource gives a null URL.
		URL url = ToolBarCardFactory.class.getClassLoader().getResource(icon);
		ImageIcon img = new ImageIcon(url);
		ToolItem btn = new ToolItem(null, img, false);
		btn.setHorizontalAlignment(AbstractButton.CENTER);
		btn.setPreferredSize(new Dimension(30, 30));
		btn.setContentAreaFilled(false);// 消除默认的填充
		btn.setBorder(new EmptyBorder(0,0,0,0));
		btn.putClientProperty("rolloverColor", UIManager.getColor("Button.hoverBoreground"));
		btn.putClientProperty("pressedColor", MenuToolConstants.backcolor);
		return btn;
	}
	/**
	 * Looks up the Action registered under key in ActionView's Actions and binds it, so clicks run
	 * that action and the enabled state follows it.
	 */
	private void setButtonAction(String key,AbstractButton button){
		Actions actions = actionview.getActions();
		Action action = actions.getAction(key);
		button.setAction(action);
	}

	public JComponent buildQQ() {
		JPanel pane = new JPanel(new BorderLayout(0, 0));
		pane.setOpaque(false);

		//在线咨询按钮
		String cur = TooneUIManager.CURRENT_SKIN;
		// Unlike buildLeftButtons, the icon choice checks CURRENT_SKIN: blue only for the skin
		// named "默认", yellow otherwise.
		String iconpath = "默认".equals(cur) ? "menutools/icon18x18/top4btn/QQ-blue.png" : "menutools/icon18x18/top4btn/QQ-yellow.png";
		URL url = ToolBarCardFactory.class.getClassLoader().getResource(iconpath);
		ImageIcon img = new ImageIcon(url);
		JButton qqBtn = new JButton("在线咨询", img) {
			@Override
			public void updateUI() {
				setUI(new TButtonUI() {
					protected void paintRollover(Graphics g, AbstractButton c) {
						if (c.getModel().isRollover()) {
							Color color = TooneUIManager.C_Window_Hover_BG;
							if (color != null) {
								Color pre = g.getColor();
								g.setColor(color);
								Rectangle rects = c.getBounds();
								g.fillRect(0, 0, rects.width, rects.height);
								g.setColor(pre);
							}
						}
					}
				});
			}
		};

		qqBtn.setOpaque(false);
		qqBtn.setHorizontalAlignment(JButton.LEFT);
		qqBtn.setContentAreaFilled(false);
		qqBtn.setFont(new Font("宋体", Font.PLAIN, 14));
		qqBtn.setMargin(new Insets(0,0,0,0));//消除上下左右的空白
		qqBtn.setBorder(new EmptyBorder(0,5,0,0));
		qqBtn.setBackground(MenuToolConstants.backcolor);
		qqBtn.setForeground(MenuToolConstants.fontcolor);
		qqBtn.addActionListener(actionview.actions.qqAction);
		// Width comes from the UI delegate's own preferred size; only the height is forced to 30,
		// the same height createBtn gives the toolbar buttons.
		Dimension pss = qqBtn.getUI().getPreferredSize(qqBtn);
		pss.height=30;
		qqBtn.setPreferredSize(pss);

		ImageIcon arrowIcon = IconFactory.getIcon(TooneUIManager.I_ARROW_DROP_WHITE);
		ToolItem arrowbtn = new ToolItem("", arrowIcon, false) {
			@Override
			public void showPopup() {
				if (this.popup != null) {
					Rectangle bounds = this.getBounds();
					int y = bounds.height;
					// The popup opens just below the arrow and shifted left by its width, e.g. a
					// 20 by 30 arrow shows it at (-20, 30).
					int x = 0 - bounds.width;
					this.popup.show(this, x, y);
				}
			}

			@Override
			public void updateUI() {
				setUI(new TButtonUI() {
					protected void paintRollover(Graphics g, AbstractButton c) {
						if (c.getModel().isRollover()) {
							Color color = TooneUIManager.C_Window_Hover_BG;
							if (color != null) {
								Color pre = g.getColor();
								g.setColor(color);
								Rectangle rects = c.getBounds();
								g.fillRect(0, 0, rects.width, rects.height);
								g.setColor(pre);
							}
						}
					}
				});
			}
		};

		arrowbtn.addPopupMenuItem(new JMenuItem("热线：400-555-0100"));
		arrowbtn.setContentAreaFilled(false);
		// Registered as its own listener, so a click runs ToolItem's actionPerformed.
		arrowbtn.addActionListener(arrowbtn);
		arrowbtn.setBorder(new EmptyBorder(0,0,0,5));
		Dimension ps = arrowbtn.getUI().getPreferredSize(arrowbtn);
		ps.height=30;
		arrowbtn.setPreferredSize(ps);

		pane.add(qqBtn,BorderLayout.WEST);
		pane.add(arrowbtn,BorderLayout.CENTER);
		return pane;
	}

	private static AffineTransform atf = new AffineTransform();
	/**
	 * One shared identity-transform context with antialiasing and fractional metrics, so the
	 * results do not depend on any component's Graphics.
	 */
	private static FontRenderContext frc = new FontRenderContext(atf, true, true);
	public static int getStringHeight(String text, Font font) {
		if (text == null || text.isEmpty() || font == null) {
			return 0;
		}
		// Null or empty text, or a null font, gives 0; otherwise the bounds height is truncated,
		// e.g. 17.8 becomes 17.
		return (int) font.getStringBounds(text, frc).getHeight();
	}
	public static int getStringWidth(String text, Font font) {
		if (text == null || text.isEmpty() || font == null) {
			return 0;
		}
		// Same rules as getStringHeight, applied to the width of the bounds.
		return (int) font.getStringBounds(text, frc).getWidth();
	}


	public AbstractButton buildSwitchButton() {
		String cur = TooneUIManager.CURRENT_SKIN;
		String iconurl = "默认".equals(cur) ? "menutools/icon18x18/top4btn/switchup_blue.png" : "menutools/icon18x18/top4btn/switchup_yellow.png";
		URL url = ToolBarCardFactory.class.getClassLoader().getResource(iconurl);
		ImageIcon upicon = new ImageIcon(url);
		iconurl = "默认".equals(cur) ? "menutools/icon18x18/top4btn/switchdown_blue.png" : "menutools/icon18x18/top4btn/switchdown_yellow.png";
		url = ToolBarCardFactory.class.getClassLoader().getResource(iconurl);
		ImageIcon downicon = new ImageIcon(url);
		JToggleButton btn = new JToggleButton(upicon);
		btn.addActionListener(this);
		btn.setSelectedIcon(downicon);
		btn.setHorizontalAlignment(AbstractButton.CENTER);
		btn.setPreferredSize(new Dimension(30, 30));
		btn.setContentAreaFilled(false);// 消除默认的填充
		btn.setBorder(new EmptyBorder(0,0,0,0));
		return btn;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source instanceof JToggleButton){
			JToggleButton btn = (JToggleButton)source;
			boolean b = btn.isSelected();
			// Selected (down icon) hides the toolbar area and deselecting shows it again; other
			// event sources are ignored.
			menuToolBar.setVisible(!b);
		}
	}

	public void changeLock(JCheckBoxMenuItemEx cbx) {
		ToolbarCard toolbarCard = menuToolBar.getToolbarCard("预算书");
		if(toolbarCard!=null){
			// The 预算书 card takes priority, and 工程量采集 is tried only when no 预算书 card exists; the
			// casts assume the factory built those card types.
			Menu_YSS_Card mc = (Menu_YSS_Card) toolbarCard;
			mc.changeLock(cbx);
		}else{
			toolbarCard = menuToolBar.getToolbarCard("工程量采集");
			if(toolbarCard!=null){
				Menu_GCL_Card mc = (Menu_GCL_Card) toolbarCard;
				mc.changeLock(cbx);
			}
		}
	}

	public void onMainFrameChildView(Viewable panel) {
		//panel=(MainFrameChild)当前主面板视图
		ToolbarCard toolbarCard =null;
		int viewId = panel.getViewId();
		// View ids map to card names as marked; getToolbarCard never creates cards, so unlisted
		// ids and views whose card was never appended do nothing.
		if (viewId==200) {// 预算书
			// For the same view id, an XMZJPanel gets the 统一组价 card instead of 预算书.
			if(panel instanceof XMZJPanel){
				toolbarCard = menuToolBar.getToolbarCard("统一组价");
			}else{
				toolbarCard = menuToolBar.getToolbarCard("预算书");
			}
		} else if (viewId==50000) {// 工程量采集
			toolbarCard = menuToolBar.getToolbarCard("工程量采集");
		} else if (viewId==600) {// 调价
			toolbarCard = menuToolBar.getToolbarCard("调价");
		} else if(viewId==300){//工料机汇总
			toolbarCard = menuToolBar.getToolbarCard("工料机汇总");
		} else if(viewId==400){//报表
			toolbarCard = menuToolBar.getToolbarCard("报表");
		} else if(viewId==1800){//多方案对比
			String id = "多方案对比";
			// Renames the cost-editor menu and button to this id and simulates a press before the
			// card is looked up.
			cost_editor.setText(id);
			fireMenuSelected(id);
			toolbarCard = menuToolBar.getToolbarCard(id);
		}else if(viewId==18){//项目管理->项目报表
			toolbarCard = menuToolBar.getToolbarCard("项目报表");
		}else if(viewId==16){//项目管理
			toolbarCard = menuToolBar.getToolbarCard("项目管理");
		}else if(viewId==325){//价差分析
			toolbarCard = menuToolBar.getToolbarCard("价差");
		}else if(viewId==326){//特殊材料价差
			toolbarCard = menuToolBar.getToolbarCard("特殊材料价差");
		}
		if(toolbarCard!=null){
			toolbarCard.onMainFrameChildView(panel);
		}
	}

	/**
	 * 同步报表工具条上的缩放比例
	 * @param panel
	 * @param newZoom
	 */
	public void changeReportCmbZoom(MainFrameChild panel,float newZoom){
		int viewId = panel.getViewId();
		// Only views 400 and 18 are synced; other view ids are ignored.
		if(viewId==400){//报表
			Menu_Rpt_Card menu_Rpt_Card = (Menu_Rpt_Card) menuToolBar.getToolbarCard("报表");
			menu_Rpt_Card.changeReportCmbZoom(panel,newZoom);
		}else if(viewId==18){//项目管理->项目报表
			Menu_ProjRpt_Card menu_Rpt_Card = (Menu_ProjRpt_Card) menuToolBar.getToolbarCard("项目报表");
			menu_Rpt_Card.changeReportCmbZoom(panel,newZoom);
		}
	}

}
