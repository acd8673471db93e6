/*
 * Base class for one toolbar page. Subclasses build buttons in init and register them in map by
 * key; the constructor then lets each ToolItem fill its popup entries, and after that gives every
 * map entry its action. Actions are looked up by key in the Actions of the shared action view. The
 * card is wrapped in a MyViewport whose left and right calls scroll it, and actions are refreshed
 * each time that viewport is shown or a main-frame child view changes.
 */
package menutools;

import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.editor.view.action.Actions;
import com.toone.util.ui.view.Viewable;

import java.awt.FlowLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPanel;

import menutools.toolbarcard.TLevelMenuItem;
import menutools.toolbarcard.ToolItem;

/**
 * 工具条卡片：每个顶部菜单页签对应一个卡片，卡片中按钮以名称为key放入map
 * @see ToolBarCardFactory, MenuToolBar
 */
public abstract class ToolbarCard extends JPanel implements ComponentListener {
	protected ActionView actionview;
	protected Actions actions;
	/**
	 * Insertion order is kept, so the constructor visits buttons in the order init added them.
	 */
	protected Map<String, AbstractButton> map = new LinkedHashMap<String, AbstractButton>();
	private MyViewport viewport;

	public ToolbarCard(String id, ActionView actionview) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setName(id);
		setBackground(MenuToolConstants.seledbackcolor);
		this.actionview = actionview;
		this.actions = actionview.getActions();
		// init runs inside the superclass constructor, before subclass field initializers, so
		// subclasses cannot rely on their own initialized fields here.
		init();
		// Iterating over a copy lets fillPopupMenuitem put into map without breaking the loop;
		// entries it adds are not visited in this pass.
		for (Map.Entry<String, AbstractButton> e : new ArrayList<Map.Entry<String, AbstractButton>>(map.entrySet())) {
			if (e.getValue() instanceof ToolItem) {
				fillPopupMenuitem(e.getKey(), (ToolItem) e.getValue());
			}
		}
		// This pass runs after all popups are filled, so popup items added to map in the first
		// pass also receive actions.
		for (Map.Entry<String, AbstractButton> e : new ArrayList<Map.Entry<String, AbstractButton>>(map.entrySet())) {
			fillAction(e.getKey(), e.getValue());
		}
		viewport = new MyViewport(this);
		viewport.addComponentListener(this);
	}

	protected abstract void init();

	protected abstract void fillAction(String key, AbstractButton button);

	protected abstract void fillPopupMenuitem(String key, ToolItem button);

	protected void refreshActions() {
	}

	public void onMainFrameChildView(Viewable panel) {
		refreshActions();
	}

	protected void setButtonAction(String key, AbstractButton button) {
		Action action = actions.getAction(key);
		// The tooltip prefers the action's short description, falling back to the button's current
		// text when there is no action or no description.
		String text = action != null ? (String) action.getValue(Action.SHORT_DESCRIPTION) : null;
		setButtonAction(key, button, text != null ? text : button.getText());
	}

	protected void setButtonAction(String key, AbstractButton button, String text) {
		// A key with no action sets a null action on the button.
		button.setAction(actions.getAction(key));
		button.setToolTipText(text);
	}

	public void changeViewLevelButton(Viewable panel) {
		AbstractButton button = map.get(MenuToolConstants.VIEW_LEVEL);
		if (!(button instanceof ToolItem)) {
			return;
		}
		ToolItem item = (ToolItem) button;
		// Clearing first means repeated calls rebuild the four entries instead of appending, and
		// their map keys are simply overwritten.
		item.clearItems();
		String[] texts = { "全部展开", "显示1级", "显示2级", "显示3级" };
		// -1 pairs with the expand-all text, while 1 to 3 pair with the texts for showing that
		// many levels.
		int[] levels = { -1, 1, 2, 3 };
		for (int i = 0; i < texts.length; i++) {
			TLevelMenuItem levelItem = new TLevelMenuItem(texts[i], levels[i]);
			String key = MenuToolConstants.VIEW_LEVEL + "-" + texts[i];
			map.put(key, levelItem);
			item.addPopupMenuItem(levelItem);
			fillAction(key, levelItem);
		}
	}

	public MyViewport getViewport() {
		return viewport;
	}

	public void left() {
		viewport.left();
	}

	public void right() {
		viewport.right();
	}

	@Override
	public void componentShown(ComponentEvent e) {
		refreshActions();
	}

	@Override
	public void componentResized(ComponentEvent e) {
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}
}
