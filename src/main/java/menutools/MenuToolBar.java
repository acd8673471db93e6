/*
 * Shows one horizontally scrollable toolbar card for each top-menu id and swaps between them in a
 * CardLayout, with left and right arrow buttons on the east side. Selection events from the top
 * menu set curSelId and show that id's card, creating it on demand through ToolBarCardFactory.
 * Arrow clicks scroll only the card under curSelId, and resize or show events re-check arrow
 * visibility only for that card, so every handler reads curSelId.
 */
package menutools;

import com.toone.easycost.editor.view.action.ActionView;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/***
 * 顶部菜单栏对应的下方中部工具条Pane
 * @see MenuToolsImpl, SelListener
 */
public class MenuToolBar extends JPanel implements SelListener, ActionListener, ComponentListener {
	/**
	 * 卡片布局，按菜单ID切换工具条
	 */
	private CardLayout layout;
	/**
	 * Keyed by menu id; appendToolbarCard uses the same id as the card name in mainpane, so map
	 * keys and CardLayout names stay in step.
	 */
	private Map<String, ToolbarCard> map;
	private JPanel mainpane;
	private JPanel rightpane;
	private JButton left;
	private JButton right;

	private ActionView actionview;
	/**
	 * Null until the first onSel; HashMap.get(null) then finds no card, so arrow clicks and
	 * viewport events do nothing.
	 */
	private String curSelId;//标记当前选择的按钮ID

	public MenuToolBar(ActionView actionview) {
		super(new BorderLayout(0,0));
		this.actionview = actionview;
		mainpane = new JPanel( new CardLayout(0,0));
		add(mainpane, BorderLayout.CENTER);
		//右侧特殊面板RightPane，用于放左右移动按钮等
		rightpane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
		add(rightpane, BorderLayout.EAST);

		initRightpane();

		// This is mainpane's layout manager, so show must always be called with mainpane as the
		// parent.
		layout = (CardLayout)mainpane.getLayout();
		map = new HashMap<String, ToolbarCard>();

	}

	private void initRightpane() {
		//工具箱最右侧有左右滚动的按钮小箭头，原生java需要自行处理组件主动滚动
		rightpane.setBorder(new EmptyBorder(0, 0, 0, 0));
		URL url = ToolBarCardFactory.class.getClassLoader().getResource("menutools/icon18x18/leftarrow.png");
		ImageIcon img = new ImageIcon(url);
		left = new JButton(""){
			@Override
			public Dimension getPreferredSize(){
				// Height follows mainpane's preferred height and width is fixed at 25, so the
				// arrow is as tall as the toolbar.
				Dimension dim = mainpane.getPreferredSize();
				dim.width = 25;
				return dim;
			}
		};
		left.setIcon(img);
		left.setPreferredSize(new Dimension(25, 75));
		left.setBackground(MenuToolConstants.TOPMENUBAR_SCROLLBUTTON_BGCOLOR);
		left.setForeground(MenuToolConstants.TOPMENUBAR_SCROLLBUTTON_COLOR);
		left.addActionListener(this);
		rightpane.add(left);


		url = ToolBarCardFactory.class.getClassLoader().getResource("menutools/icon18x18/rightarrow.png");
		img = new ImageIcon(url);
		right = new JButton(""){//匿名类，扩展getPreferredSize，令其高度与主面板一样
			@Override
			public Dimension getPreferredSize(){
				Dimension dim = mainpane.getPreferredSize();
				dim.width = 25;
				return dim;
			}
		};
		right.setIcon(img);
		right.setPreferredSize(new Dimension(25, 75));
		right.setBackground(MenuToolConstants.TOPMENUBAR_SCROLLBUTTON_BGCOLOR);
		right.setForeground(MenuToolConstants.TOPMENUBAR_SCROLLBUTTON_COLOR);
		right.addActionListener(this);
		rightpane.add(right);
	}


	public void appendToolbarCard(String id){
		ToolbarCard card = map.get(id);
		// Ids already present are left untouched, so repeated menu rebuilds never add a second
		// card; a null from the factory registers nothing.
		if(card!=null)return;
		card = ToolBarCardFactory.create(id, actionview);
		if(card!=null){
			MyViewport viewport = card.getViewport();
			map.put(id, card);
			mainpane.add(viewport, id);
			// Listening on the viewport lets resize and show events re-check whether the arrows
			// are needed.
			viewport.addComponentListener(this);
		}
	}

	public ToolbarCard getToolbarCard(String id){
		return map.get(id);
	}

	@Override
	public void onSel(MouseEvent e) {
		TopMenuButton button = (TopMenuButton)e.getSource();
		String id = button.getId();
		String text = button.getText();//按钮文本内容;
		System.out.println(id+"         "+text);
		// Recorded before the card is shown so that arrow clicks and viewport events target this
		// card.
		curSelId = id;
		ToolbarCard card = map.get(id);
		if(card!=null){
			layout.show(mainpane, id);
		}else{//不存在
			appendToolbarCard(id);
			// If the factory returned null there is no card named id, and CardLayout.show leaves
			// the current card displayed.
			layout.show(mainpane, id);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		//如果点击了左右滚动按钮
		ToolbarCard card = map.get(curSelId);
		if(card!=null){
			Object obj = e.getSource();
			if(obj==left){
				card.left();
			}else{
				card.right();
			}
		}
	}

	@Override
	public void componentResized(ComponentEvent e) {
		ToolbarCard card = map.get(curSelId);
		if(card!=null){
			MyViewport vp = card.getViewport();
			if(vp==e.getSource()){
				checkleftrightVisible(vp);
			}
		}
	}
	@Override
	public void componentMoved(ComponentEvent e) {
	}
	@Override
	public void componentShown(ComponentEvent e) {
		ToolbarCard card = map.get(curSelId);
		if(card!=null){
			MyViewport vp = card.getViewport();
			if(vp==e.getSource()){
				checkleftrightVisible(vp);
			}
		}
	}

	private void checkleftrightVisible(MyViewport vp) {//检查是否需要让工具箱的左右滚动按钮显示
		Dimension size = vp.getExtentSize();
		Dimension viewSize = vp.getViewSize();
		// Arrows appear only when the visible width differs from the content width, e.g. extent
		// 800 with view 1200 shows them, while both at 800 hides them.
		boolean changed = size.width!=viewSize.width;
		left.setVisible(changed);
		right.setVisible(changed);
	}
	@Override
	public void componentHidden(ComponentEvent e) {
	}

}
