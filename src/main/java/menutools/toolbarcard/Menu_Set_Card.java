/*
 * Builds the settings ribbon card: init creates and adds the buttons in display order, storing
 * each under its key in the shared map. fillAction binds keys to named actions, including compound
 * "key-subkey" keys. fillPopupMenuitem fills drop-downs for "字体", "窗口排列" and "皮肤", the three keys
 * that init creates with true as the last factory argument. Sub-items are stored in map under the
 * same compound keys that fillAction matches. The skin drop-down copies the entries of the main
 * menu bar's skin submenu and marks the current skin with an icon.
 */
package menutools.toolbarcard;

import com.toone.easycost.base.view.component.JMenuBarEx;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.editor.view.setting.SystemSettingUtil;
import com.toone.ui.ribbon.RibbonSkinManager;
import com.toone.util.ui.TooneUIManager;
import com.toone.util.ui.icon.IconFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

public class Menu_Set_Card extends ToolbarCard{
    
	public Menu_Set_Card(String id,ActionView actionview) {
		super(id,actionview);
	}

	/**
	 * Visual order equals add order, so a new button goes where it is added. Reusing key and btn
	 * for each button keeps each map key and its component paired: map.put must follow each
	 * reassignment.
	 */
	@Override
	protected void init() {
		String key = "计算检查项";
    	JButton btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/3sz_计算检查项.png",90,65,false);
    	map.put(key, btn);
        add(btn);
        
        key = "常用单位";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/3sz_常用单位.png",80,65,false);
        map.put(key, btn);
        add(btn);
        
        key = "系统精度";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/3sz_系统精度.png",80,65,false);
        map.put(key, btn);
        add(btn);
        
        key = "当前文件精度";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/3sz_当前文件精度.png",110,65,false);
        map.put(key, btn);
        // This button starts disabled, and nothing in this class enables it.
        btn.setEnabled(false);
        add(btn);

        key = "设置云服务";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/3sz_设置云服务.png",90,65,false);
        map.put(key, btn);
        add(btn);

        key = "自动计算";
        // The toggle is built by hand rather than through the factory. So its icon, text
        // placement, skin colour and font are each set below to match the factory buttons.
        MyToggleButton btn1 = new MyToggleButton(key);
        map.put(key, btn1);
        URL url = ToolBarCardFactory.class.getClassLoader().getResource(ToolBarCardFactory.encodeIconUrl("menutools/icon32x32/3sz_自动计算.png"));
        ImageIcon img = new ImageIcon(url);
        btn1.setIcon(img);
        btn1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btn1.setHorizontalTextPosition(SwingConstants.CENTER);
        btn1.setHorizontalAlignment(SwingConstants.CENTER);
        btn1.setForeground(RibbonSkinManager.getTextColor());
        btn1.setFont(RibbonSkinManager.getRibbonButtonFont());
        // The selected state is copied from the setting once, at build time. This class does not
        // update it afterwards.
        btn1.setSelected(SystemSettingUtil.isAutoCalc_deb);
        add(btn1);
        
        key = "选项";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/3sz_选项.png",60,65,false);
        map.put(key, btn);
        add(btn);
        
        key = "皮肤";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/3sz_皮肤.png",60,65,true);
        map.put(key, btn);
        add(btn);
        
        // The separator sits between the "皮肤" and "窗口排列" buttons, so moving either changes which
        // group a button falls into.
        add(ToolBarCardFactory.createSeparation());
        
        key = "窗口排列";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/3sz_窗口排列.png",80,65,true);
        map.put(key, btn);
        add(btn);

        key = "同步滚动";
        btn1 = new MyToggleButton(key);
        map.put(key, btn1);
        url = ToolBarCardFactory.class.getClassLoader().getResource(ToolBarCardFactory.encodeIconUrl("menutools/icon32x32/3sz_同步滚动.png"));
        img = new ImageIcon(url);
        btn1.setIcon(img);
        btn1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btn1.setHorizontalTextPosition(SwingConstants.CENTER);
        btn1.setHorizontalAlignment(SwingConstants.CENTER);
        btn1.setFont(RibbonSkinManager.getRibbonButtonFont());
        btn1.setForeground(RibbonSkinManager.getTextColor());
        // Like the auto-calc toggle, this takes its initial selection once from the setting when
        // the card is built.
        btn1.setSelected(SystemSettingUtil.isNeedSColl());
        add(btn1);

        key = "书签";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/3sz_书签.png",60,65,false);
        map.put(key, btn);
        // Created disabled, as with "当前文件精度"; no code here re-enables it.
        btn.setEnabled(false);
        add(btn);
        
        key = "字体";
        btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/3sz_字体.png",60,65,true);
        map.put(key, btn);
        add(btn);
        
	}
	
	/**
	 * Keys are compared exactly. "皮肤", "窗口排列" and "字体" bind nothing here because their behaviour
	 * comes from their popup items. Any key not listed is left without an action.
	 */
	@Override
	protected void fillAction(String key, AbstractButton button) {
		if("计算检查项".equals(key)) {
			setButtonAction("tool_problem_cfg_action",button);
		} else if("常用单位".equals(key)) {
			setButtonAction("manage_unit_action",button);
		} else if("系统精度".equals(key)) {
			setButtonAction("manage_jd_calc_action",button);
		} else if("当前文件精度".equals(key)) {
			setButtonAction("costfile_jd_curr_action",button);
		} else if("设置云服务".equals(key)) {
			setButtonAction("setCloudServer_action",button);
		} else if("自动计算".equals(key)) {
			// Auto-calc gets a listener instead of setButtonAction. The action is looked up in
			// actions on every click rather than bound once at fill time.
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actions.getAction("costfile_auto_calculate_action").actionPerformed(e);
				}
			});
		} else if("选项".equals(key)) {
			setButtonAction("tool_options_action",button);
		} else if("皮肤".equals(key)) {
		} else if("窗口排列".equals(key)) {
		} else if("同步滚动".equals(key)) {
			setButtonAction("window_synchronous_rolling_action",button);
		} else if("书签".equals(key)) {
			setButtonAction("costfile_bookmark_mgr_action",button);
		} else if("字体".equals(key)) {
		
		}  else if("字体-较大".equals(key)) {
			// The three font-size keys share one action id. Only the increase and decrease items
			// use their own ids.
			setButtonAction("font_size_action",button);
		}  else if("字体-适中".equals(key)) {
			setButtonAction("font_size_action",button);
		}  else if("字体-较小".equals(key)) {
			setButtonAction("font_size_action",button);
		}  else if("字体-增大".equals(key)) {
			setButtonAction("font_addsize_action",button);
		}  else if("字体-缩小".equals(key)) {
			setButtonAction("font_cutsize_action",button);
		}  else if("窗口排列-层叠".equals(key)) {
			setButtonAction("window_cascade_action",button);
		}  else if("窗口排列-纵向".equals(key)) {
			setButtonAction("window_vertical_action",button);
		}  else if("窗口排列-横向".equals(key)) {
			setButtonAction("window_horizontal_action",button);
		}
		 
	}
	/**
	 * For each handled key, the button is first registered as a listener of itself, then given its
	 * sub-items. Keys other than these three get nothing.
	 */
	@Override
    protected void fillPopupMenuitem(String key, ToolItem button) {
		if("字体".equals(key)) {
        	button.addActionListener(button);
        	String subkey = "较大";
        	MyMenuItem item = new MyMenuItem(subkey);
	    	// For example, "字体" + "-" + "较大" gives "字体-较大", which is the key that fillAction binds
	    	// to font_size_action.
	    	map.put(key+"-"+subkey, item);
	    	button.addPopupMenuItem(item);
	    	
	    	subkey = "适中";
	    	item = new MyMenuItem(subkey);
	    	map.put(key+"-"+subkey, item);
	    	button.addPopupMenuItem(item);
	    	
	    	subkey = "较小";
	    	item = new MyMenuItem(subkey);
	    	map.put(key+"-"+subkey, item);
	    	button.addPopupMenuItem(item);
	    	
	    	subkey = "增大";
	    	item = new MyMenuItem(subkey);
	    	map.put(key+"-"+subkey, item);
	    	button.addPopupMenuItem(item);
	    	
	    	subkey = "缩小";
	    	item = new MyMenuItem(subkey);
	    	map.put(key+"-"+subkey, item);
	    	button.addPopupMenuItem(item);
	    } else if("窗口排列".equals(key)) {
	    	button.addActionListener(button);
	    	
	    	String subkey = "层叠";
	    	MyMenuItem item = new MyMenuItem(subkey);
	    	map.put(key+"-"+subkey, item);
	    	button.addPopupMenuItem(item);
	    	
	    	subkey = "纵向";
	    	item = new MyMenuItem(subkey);
	    	map.put(key+"-"+subkey, item);
	    	button.addPopupMenuItem(item);
	    	
	    	subkey = "横向";
	    	item = new MyMenuItem(subkey);
	    	map.put(key+"-"+subkey, item);
	    	button.addPopupMenuItem(item);
	    } else if("皮肤".equals(key)) {
	    	button.addActionListener(button);
	    	
	    	// The skin list is taken from the main menu bar at fill time. The first top-level menu
	    	// whose text is "设置" is used; if none is found, the drop-down stays empty.
	    	JMenuBarEx menuBar = actionview.getMenuBar();
	    	int c = menuBar.getMenuCount();
	    	JMenu m = null;
	    	for(int i=0; i<c; i++) {
	    		JMenu menu = menuBar.getMenu(i);
	    		if("设置".equals(menu.getText())) {
	    			m = menu;
	    			break;
	    		}
	    	}
	    	if(m == null)
	    		return ;
	    	// The scan runs from the last index down to 0. JMenu.getItem returns null for entries
	    	// that are not menu items, such as separators, so those are skipped.
	    	c = m.getItemCount();
	    	c--;
	    	JMenuItem item = null;
	    	for(int i=c; i>=0; i--) {
	    		JMenuItem tmp = m.getItem(i);
	    		if(tmp == null)
	    			continue;
	    		if("皮肤切换".equals(tmp.getText())) {
	    			item = tmp;
	    			break;
	    		}
	    	}
	    	
	    	if(item == null)
	    		return ;
	    	// The found "皮肤切换" entry is used as a submenu, and its popup components are read as
	    	// one menu item per skin.
	    	m = (JMenu)item;
	    	JPopupMenu pm = m.getPopupMenu();
	    	c = m.getItemCount();
	    	for(int i=0; i<c; i++) {
	    		item = (JMenuItem) pm.getComponent(i);
	    		// Each copy shares the original item's Action, so choosing it runs the same skin
	    		// switch. Text and tooltip are then copied explicitly from the original item.
	    		JMenuItem tmp = new JMenuItem(item.getAction());
	    		tmp.setText(item.getText());
	    		tmp.setToolTipText(item.getToolTipText());
	    		setTitleBlockIcon(tmp);
	    		tmp.addActionListener(new ActionListener() {
	    			public void actionPerformed(ActionEvent e) {
		    			// Swing notifies listeners in reverse order of registration, so this
		    			// listener runs before the Action added by the constructor. Deferring with
		    			// invokeLater lets the icon refresh see whatever the skin action changed.
		    			SwingUtilities.invokeLater(new Runnable() {
		    				public void run() {
		    					// Each popup component is cast to AbstractButton, and the icons
		    					// are recomputed for all of them.
		    					for(Component c : button.getPopup().getComponents()) {
		    						setTitleBlockIcon((AbstractButton) c);
		    					}
		    				}
		    			});
	    			}
	    		});
	    		button.addPopupMenuItem(tmp);
	    	}
	    }
	}
	
	/**
	 * The button whose text equals CURRENT_SKIN gets the title-block icon, and every other
	 * button's icon is cleared. Matching is by display text, so copied items must keep the
	 * original menu text.
	 */
	private void setTitleBlockIcon(AbstractButton btn) {
		if(TooneUIManager.CURRENT_SKIN.equals(btn.getText())) {
			ImageIcon icon = IconFactory.getIcon(TooneUIManager.I_WIN_TITLE_BLOCK);
			btn.setIcon(icon);
		} else {
			btn.setIcon(null);
		}
	}
}
