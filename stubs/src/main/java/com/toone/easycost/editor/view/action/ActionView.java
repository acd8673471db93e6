// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.view.action;

import com.toone.easycost.base.view.component.JMenuBarEx;
import com.toone.easycost.base.view.component.JMenuEx;
import com.toone.easycost.editor.view.EditorMainContainer;
import com.toone.easycost.editor.view.support.PrintAction;
import com.toone.util.ui.TooneUIManager;
import com.toone.util.ui.button.DropDownButton;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/** The host's menus and commands, and the events the ribbon listens to. */
public class ActionView {
	public static final String MENU_COST_EDITOR = "MENU_COST_EDITOR";
	public EditorMainContainer mainframe;
	public Actions actions = new Actions();
	private final JMenuBarEx menuBar = new JMenuBarEx();
	private final Map<String, JMenuEx> menus = new HashMap<String, JMenuEx>();
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private final List<MenuBuildListener> buildListeners = new ArrayList<MenuBuildListener>();

	public ActionView(EditorMainContainer mainframe) {
		this.mainframe = mainframe;
	}

	/** Builds the menu bar: 文件, 编辑, 设置 (with 皮肤切换), 云服务 and the cost-editor menu of the views. */
	public void buildMenus(String[] views) {
		menu("menu_file", "文件").add(new JMenuItem(actions.getAction("file_save_action")));
		menu("menu_edit", "编辑").add(new JMenuItem(actions.getAction("edit_copy_action")));
		JMenu skins = new JMenu("皮肤切换");
		for (String skin : new String[] { "默认", "经典卡其色" }) {
			skins.add(new JMenuItem(new AbstractAction(skin) {
				public void actionPerformed(ActionEvent e) {
					TooneUIManager.CURRENT_SKIN = skin;
					System.out.println("skin " + skin);
				}
			}));
		}
		menu("menu_set", "设置").add(skins);
		menu("menu_cloud_services", "云服务").add(new JMenuItem(actions.getAction("manage_cloudres_action")));
		JMenuEx costEditor = menu("menu_cost_editor", "预算书");
		for (String view : views) {
			costEditor.add(new JMenuItem(new AbstractAction(view) {
				public void actionPerformed(ActionEvent e) {
					mainframe.showView(view);
				}
			}));
		}
		for (MenuBuildListener l : buildListeners) {
			l.onMenuBuilded();
		}
	}

	private JMenuEx menu(String key, String text) {
		JMenuEx menu = new JMenuEx(text, text);
		menus.put(key, menu);
		menuBar.add(menu);
		return menu;
	}

	public Actions getActions() {
		return actions;
	}

	public void addMENU_COST_EDITORPropertyListener(PropertyChangeListener l) {
		support.addPropertyChangeListener(MENU_COST_EDITOR, l);
	}

	/** Tells the listeners which view the cost editor shows. */
	public void fireMENU_COST_EDITOR(String view) {
		support.firePropertyChange(MENU_COST_EDITOR, null, view);
	}

	public void addMenuBuildListener(MenuBuildListener l) {
		buildListeners.add(l);
	}

	public JComponent getComponent(String key) {
		return menus.get(key);
	}

	/** The 符号 button: inserts a special symbol into the cell being edited. */
	public DropDownButton buildSpecSysmbolBtn_public() {
		List<PrintAction> symbols = new ArrayList<PrintAction>();
		for (String s : new String[] { "m³", "㎡", "±", "Φ", "℃" }) {
			symbols.add(new PrintAction("symbol", s));
		}
		return new DropDownButton(new JButton(symbols.get(0)), symbols.toArray(new PrintAction[0]));
	}

	public JMenuBarEx getMenuBar() {
		return menuBar;
	}
}
