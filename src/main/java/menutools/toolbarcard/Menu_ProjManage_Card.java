/*
 * Builds a ribbon card of project-management tools. init lays out large and small buttons in one
 * row and registers each in the inherited map under its label. fillAction and fillPopupMenuitem
 * then attach behaviour by matching those same labels, including compound "label-subitem" keys for
 * popup entries. When the card is shown, a background thread waits for the project structure panel
 * and refreshes its action states. When a ProjStructPanel is viewed, a listener is attached once
 * to the "还原数据" button; each click rebuilds its popup from backups of the selected cost file, and
 * picking one swaps that backup in for the current database file.
 */
package menutools.toolbarcard;

import com.toone.easycost.base.constants.IconContants;
import com.toone.easycost.base.db.DataStoreManager;
import com.toone.easycost.base.db.IDB;
import com.toone.easycost.base.view.component.BaseAction;
import com.toone.easycost.base.view.dlg.TOptionPane;
import com.toone.easycost.editor.cell.ctrl.CostFileCtrl;
import com.toone.easycost.editor.projman.domain.EditorCellEntity;
import com.toone.easycost.editor.projman.domain.ProjStruEntity;
import com.toone.easycost.editor.projman.view.ProjManPanel;
import com.toone.easycost.editor.projman.view.ProjStructPanel;
import com.toone.easycost.editor.view.EditorMainContainer;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.editor.view.support.MainFrameChild;
import com.toone.ui.ribbon.RibbonSkinManager;
import com.toone.util.lang.CollectionUtil;
import com.toone.util.ui.TooneUIManager;
import com.toone.util.ui.button.DropDownButton;
import com.toone.util.ui.view.Viewable;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

/**
 * Buttons are found by label in the inherited map, so a label used in init must equal, character
 * for character, the string compared in fillAction or fillPopupMenuitem.
 */
public class Menu_ProjManage_Card extends ToolbarCard {

	/**
	 * Symbol dropdown obtained from the action view, restyled here and placed beneath the undo
	 * button.
	 */
	private DropDownButton specSysmbolBtn;
	/**
	 * Kept as a field because the revert listener later reads, refills and shows this button's
	 * popup.
	 */
	private ToolItem revertButton;
	/**
	 * Created lazily on the first ProjStructPanel view and added to revertButton at that time;
	 * because it then stays non-null, later views do not add a second listener.
	 */
	private ActionListener revertActionListener = null;

	public Menu_ProjManage_Card(String id, ActionView actionview) {
		super(id, actionview);
	}

	/**
	 * The order of add calls is the left-to-right order on the card, and each separator closes one
	 * group of buttons.
	 */
	protected void init() {
		this.specSysmbolBtn = actionview.buildSpecSysmbolBtn_public();
		specSysmbolBtn.setBackground(TooneUIManager.C_TOOLBAR_BG);
		AbstractButton realBtn = specSysmbolBtn.getRealButton();
		realBtn.setText("符号");
		realBtn.setForeground(RibbonSkinManager.getTextColor());
		realBtn.setFont(RibbonSkinManager.getRibbonButtonFont());
		realBtn.setHorizontalAlignment(SwingConstants.LEFT);
		realBtn.setBorder(new EmptyBorder(0, 8, 0, 0));

		URL url = ToolBarCardFactory.class.getClassLoader().getResource(
				"menutools/icon18x18/sysmbol.png");
		ImageIcon img = new ImageIcon(url);
		realBtn.setIcon(img);
		// Takes the size the UI delegate computes and adds 3 pixels of width, e.g. a width of 50
		// becomes 53, before fixing it as the preferred size.
		Dimension pss = realBtn.getUI().getPreferredSize(realBtn);
		pss.width = pss.width + 3;
		realBtn.setPreferredSize(pss);

		JPanel jp;
		String key;
		JButton btn;

		key = "新建";
		// A trailing true is passed only here and for "展开层级" and "还原数据", which are the keys
		// fillPopupMenuitem handles with popup entries or a self-listener.
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/5xm_新建.png", 60, 65, true);
		map.put(key, btn);
		add(btn);
		key = "打开";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/5xm_打开.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		key = "保存";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_保存.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		key = "审核";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/5xm_审核.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		
		// Each inner grid pane stacks at most two small buttons vertically; this one holds two,
		// while the next holds only the search button.
		jp = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(jp);
		key = "计算器";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_计算器.png", 90, 30, false);
		map.put(key, btn);
		jp.add(btn);
		key = "备注";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_备注.png", 80, 30, false);
		// Starts disabled, as do the copy, paste, cut, delete and undo buttons below; nothing in
		// this class enables them.
		map.put(key, btn); btn.setEnabled(false);
		jp.add(btn);
		
		jp = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(jp);
		key = "查找";
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/6glj_查找.png", 70, 30, false);
		map.put(key, btn);
		jp.add(btn);
		
		add(ToolBarCardFactory.createSeparation());

		{
			JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
			add(panel);
			key = "复制";
			btn = ToolBarCardFactory.createBtn(key,
					"menutools/icon18x18/2bj_复制.png", 78, 30, false);
			map.put(key, btn); btn.setEnabled(false);
			panel.add(btn);
			key = "粘贴";
			btn = ToolBarCardFactory.createBtn(key,
					"menutools/icon18x18/2bj_粘贴.png", 8, 30, false);
			map.put(key, btn); btn.setEnabled(false);
			panel.add(btn);
		}
		
		{

			JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
			add(panel);
			key = "剪切";
			btn = ToolBarCardFactory.createBtn(key,
					"menutools/icon18x18/2bj_剪切.png", 8, 30, false);
			map.put(key, btn); btn.setEnabled(false);
			panel.add(btn);
			key = "删除";
			btn = ToolBarCardFactory.createBtn(key,
					"menutools/icon18x18/2bj_删除.png", 8, 30, false);
			map.put(key, btn); btn.setEnabled(false);
			panel.add(btn);
		}
		
		{
			JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
			add(panel);
			key = "撤消";
			btn = ToolBarCardFactory.createBtn(key,
					"menutools/icon18x18/2bj_撤销.png", 8, 30, false);
			map.put(key, btn); btn.setEnabled(false);
			panel.add(btn);
			
			// Shares the undo button's two-row pane. Its preferred size is recomputed from its own
			// UI after its inner button was resized above.
			if (specSysmbolBtn != null) {
				pss = specSysmbolBtn.getUI().getPreferredSize(specSysmbolBtn);
				specSysmbolBtn.setPreferredSize(pss);
				panel.add(specSysmbolBtn);
			}
		}
		
		add(ToolBarCardFactory.createSeparation());

		{
			JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
			add(panel);
			key = "上移";
			btn = ToolBarCardFactory.createBtn(key,
					"menutools/icon18x18/2bj_上移.png", 80, 30, false);
			map.put(key, btn);
			panel.add(btn);
			key = "下移";
			btn = ToolBarCardFactory.createBtn(key,
					"menutools/icon18x18/2bj_下移.png", 80, 30, false);
			map.put(key, btn);
			panel.add(btn);
		}

		{

			JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
			add(panel);
			key = "升级";
			btn = ToolBarCardFactory.createBtn(key,
					"menutools/icon18x18/2bj_升级.png", 80, 30, false);
			map.put(key, btn);
			panel.add(btn);
			key = "降级";
			btn = ToolBarCardFactory.createBtn(key,
					"menutools/icon18x18/2bj_降级.png", 80, 30, false);
			map.put(key, btn);
			panel.add(btn);
		}

		{
			
			JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
			add(panel);
			key = "展开层级";
			btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_展开层级.png", 90, 30, true);
			map.put(key, btn);
			panel.add(btn);
		}
		add(ToolBarCardFactory.createSeparation());

		key = "还原数据";
		// This six-argument factory variant yields a ToolItem, which the revert listener needs for
		// getPopup and showPopup.
		revertButton = ToolBarCardFactory
				.createBtn32x32(key, "menutools/icon32x32/5xm_还原数据.png", 90, 65, true, true);
		map.put(key, revertButton);
		add(revertButton);
		
		key = "清理信息";
		btn = ToolBarCardFactory.createBtn32x32(key,
				"menutools/icon32x32/clearinfo.png", 90, 65, false);
		map.put(key, btn);
		// Bound here directly with an action id. fillAction has no branch for this key, and its
		// "还原数据-清理信息" branch does nothing.
		setButtonAction("menu_proj_clearinfo", btn);
		add(btn);

		key = "材料调差";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/5xm_材料调差.png",
				90, 65, false);
		map.put(key, btn);
		add(btn);

		key = "统一组价";
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/tyzj.png",
				110, 65, false);
		map.put(key, btn);
		add(btn);
	}

	@Override
	protected void fillAction(String key, AbstractButton button) {
		if ("新建".equals(key)) {
			
		} else if ("打开".equals(key)) {
			setButtonAction("proj_costfile_open_action", button);
		} else if ("保存".equals(key)) {
			setButtonAction("file_save_action", button);
		} else if ("审核".equals(key)) {
			setButtonAction("proj_costfile_audit_action", button);
		} else if ("计算".equals(key)) {
			setButtonAction("costfile_calculate_action", button);
		} else if ("计算器".equals(key)) {
			setButtonAction("tool_calculator_action", button);
		} else if ("备注".equals(key)) {
			setButtonAction("note_action", button);
		} else if ("查找".equals(key)) {
			setButtonAction("edit_search_action", button);
		} else if ("复制".equals(key)) {
			setButtonAction("edit_copy_action", button);
		} else if ("粘贴".equals(key)) {
			setButtonAction("edit_paste_action", button);
		} else if ("剪切".equals(key)) {
			setButtonAction("edit_cut_action", button);
		} else if ("删除".equals(key)) {
			setButtonAction("edit_delete_action", button);
		} else if ("撤消".equals(key)) {
			setButtonAction("edit_undo_action", button);
		} else if ("符号".equals(key)) {
		} else if ("上移".equals(key)) {
			setButtonAction("edit_moveup_action", button);
		} else if ("下移".equals(key)) {
			setButtonAction("edit_movedown_action", button);
		} else if ("升级".equals(key)) {
			setButtonAction("edit_upgrade_action", button);
		} else if ("降级".equals(key)) {
			setButtonAction("edit_degrade_action", button);
		} else if ("自动筛选".equals(key)) {
		} else if ("展开层级".equals(key)) {
		} else if ("还原数据".equals(key)) {
			
		} else if ("材料调差".equals(key)) {
			// Uses the action object from the actions holder directly instead of an id. The
			// tooltip comes from its short description and falls back to the button text when the
			// action or its description is null.
			Action action = actions.cltcAction2;
			button.setAction(action);
			String text = action != null ? (String) action
					.getValue(Action.SHORT_DESCRIPTION) : null;
			text = text != null ? text : button.getText();
			button.setToolTipText(text);
		} else if ("统一组价".equals(key)) {
			setButtonAction("action_xmzj", button);
		} else if ("新建-新建造价文件".equals(key)) {
			setButtonAction("file_new_costfile_action", button);
		} else if ("新建-新建建设项目".equals(key)) {
			setButtonAction("file_new_project_action", button);
		} else if ("新建-新建子项目".equals(key)) {
			setButtonAction("proj_subproj_new_action", button);
		} else if ("新建-新建费率文件".equals(key)) {
			setButtonAction("proj_flfile_new_action", button);
		} else if ("新建-新建多方案对比文件".equals(key)) {
			setButtonAction("proj_comparefile_new_action", button);
		} else if ("展开层级-全部展开".equals(key)) {
			// The active panel is looked up at click time, not at wiring, so the level change goes
			// to whichever child is showing and does nothing when none is. -1 is passed for
			// "全部展开"; the entries below pass 1, 2 or 3.
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MainFrameChild panel = actionview.mainframe.getActivePanel();
					if (panel != null)
						panel.changeViewLevel(-1);
				}
			});
		} else if ("展开层级-显示1级".equals(key)) {
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MainFrameChild panel = actionview.mainframe.getActivePanel();
					if (panel != null)
						panel.changeViewLevel(1);
				}
			});
		} else if ("展开层级-显示2级".equals(key)) {
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MainFrameChild panel = actionview.mainframe.getActivePanel();
					if (panel != null)
						panel.changeViewLevel(2);
				}
			});
		} else if ("展开层级-显示3级".equals(key)) {
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MainFrameChild panel = actionview.mainframe.getActivePanel();
					if (panel != null)
						panel.changeViewLevel(3);
				}
			});
		} else if ("还原数据-清理信息".equals(key)) {
		}
	}

	@Override
	protected void fillPopupMenuitem(String key, ToolItem button) {
		if ("新建".equals(key)) {
			// The item is registered as a listener on itself before its entries are added; "展开层级"
			// and "还原数据" get the same self-listener.
			button.addActionListener(button);
			String subkey = "新建造价文件";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
			subkey = "新建建设项目";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
			subkey = "新建子项目";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
			subkey = "新建费率文件";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
			subkey = "新建多方案对比文件";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
		} else if ("展开层级".equals(key)) {
			button.addActionListener(button);
			String subkey = "全部展开";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "显示1级";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "显示2级";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "显示3级";
			item = new MyMenuItem(subkey);
			map.put(key + "-" + subkey, item);
			button.addPopupMenuItem(item);
		} else if ("还原数据".equals(key)) {
			// Gets no fixed entries; its popup is refilled on each click by the listener set up in
			// onMainFrameChildView.
			button.addActionListener(button);
		} else if ("自动筛选".equals(key)) {
		} 

	}
	
	@Override
	public void componentShown(ComponentEvent e) {
		super.componentShown(e);
		// Runs on a separate thread so the wait below does not hold up the caller of
		// componentShown.
		Thread t = new Thread() {
			public void run() {
				EditorMainContainer mainframe = actionview.mainframe;
				ProjManPanel prjManPanel = mainframe.prjManPanel;
				ProjStructPanel projStructPanel = null;
				if (prjManPanel != null)
					projStructPanel = prjManPanel.getProjStructPanel();
				// Polls until both panels exist, sleeping 500 ms between tries for at most 10
				// tries, about five seconds in all. If either is still missing afterwards, nothing
				// is refreshed.
				int n = 0;
				while((prjManPanel == null || projStructPanel == null) &&
					n++ < 10)
				{
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						// An interrupt is only printed; polling then goes on.
						e.printStackTrace();
					}
					
					prjManPanel = mainframe.prjManPanel;
					if (prjManPanel != null)
						projStructPanel = prjManPanel.getProjStructPanel();
				}
				
				if (projStructPanel != null) {
					projStructPanel.setActEnable();
				}
			}
		};
		t.start();
	}
	
	private void updateActEnable() {
		EditorMainContainer mainframe = actionview.mainframe;
		ProjManPanel prjManPanel = mainframe.prjManPanel;
		ProjStructPanel projStructPanel = null;
		if (prjManPanel != null)
			projStructPanel = prjManPanel.getProjStructPanel();
		if (projStructPanel != null) {
			projStructPanel.setActEnable();
		}
	}

	@Override
	public void onMainFrameChildView(final Viewable panel) {
		// Only project structure panels get the revert behaviour. Any other view returns at once,
		// which also skips the superclass call at the end.
		if (!(panel instanceof ProjStructPanel)) {
			return;
		}
		if (revertActionListener == null) {
			// The listener captures the panel passed on this first call and keeps reading its
			// selection on every later click.
			revertActionListener = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Clearing first makes each click list the backups afresh instead of adding to
					// the previous list.
					JPopupMenu popup = revertButton.getPopup();
					if (popup != null)
						popup.removeAll();
					ProjStruEntity userObject = (ProjStruEntity) ((ProjStructPanel) panel).getSelItem().getUserObject();
					// Only nodes whose user object is an EditorCellEntity can be restored; any
					// other node returns without showing a popup.
					if (!(userObject instanceof EditorCellEntity))
						return;
					final EditorCellEntity ece = (EditorCellEntity) userObject;
					IDB dbm = DataStoreManager.getDBImpl();
					// Resolves the database location for the entity's cost file, then asks the
					// store for its backup paths. An empty result returns without showing
					// anything.
					final String dbf = dbm.getBZDBUrl(ece.getCostFileId());
					List<String> backUps = dbm.getBackUrls(dbf);
					if (CollectionUtil.isEmpty(backUps)) {
						return;
					}
					for (String backUrl : backUps) {
						if (backUrl == null || backUrl.trim().length() == 0)
							continue;
						// The file name is taken after the last backslash. Names shorter than 14
						// characters, the length of a yyyyMMddHHmmss stamp, are skipped.
						String name = backUrl.substring(backUrl
								.lastIndexOf('\\') + 1);
						
						if (name.length() < 14) {
							continue;
						}
						File file = new File(backUrl);
						// The entry text is the backup's modification time. A missing file gives
						// 0, which formats as the epoch in local time.
						long time = file.lastModified();
						String ctime = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss").format(new Date(time));
						popup.add(new BaseAction(ctime,
								IconContants.COPY_ICON) {
							public void actionPerformed(ActionEvent e) {
								// Restoring is refused while the cost file is open, so the
								// database file is not replaced underneath the editor.
								if (CostFileCtrl.isOpenedCostFile(ece.getCostFileId())) {
									TOptionPane.showMessageDialog(null, "该文件已打开(或被其使用的造价文件以隐式方式打开)\n请先关闭打开的文件!");
									return;
								}
								int showConfirmDialog;
								showConfirmDialog = TOptionPane.showConfirmDialog(null, "是否将选中数据还原为:["
												+ e.getActionCommand() + "]时间的数据?", 
												"", JOptionPane.YES_NO_OPTION);
								if (showConfirmDialog != JOptionPane.YES_OPTION)
									return;
								
								File oldF = new File(dbf);
								String name2 = oldF.getName();
								// The current file is first moved aside under a stamped name in
								// the same folder: "a.db" becomes a 14-digit yyyyMMddHHmmss stamp,
								// an underscore, then "a.db". Any file already at that name is
								// deleted first.
								String dateString = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
								File logFile = new File(oldF.getParentFile(), dateString + "_" + name2);
								logFile.delete();
								boolean renameTo = new File(dbf).renameTo(logFile);
								// If that move fails, the current data has no saved copy, so the
								// user must confirm again before it is overwritten.
								if (!renameTo) {
									showConfirmDialog = TOptionPane.showConfirmDialog(null, "备份选中数据失败，是否继续还原数据？\n（如果选择是，" +
											"将无法重新还原为当前选中的数据；" +
											"选择否，将退出操作。）", 
													"", JOptionPane.YES_NO_OPTION);
									if (showConfirmDialog != JOptionPane.YES_OPTION)
										return;
								}
								
								// Clears the target path, then moves the chosen backup into it.
								// The backup file itself is moved, not copied.
								oldF.delete();
								renameTo = new File(backUrl).renameTo(oldF);
								if (renameTo) {
									TOptionPane.showMessageDialog(null, "数据还原成功!");
								} else {
									TOptionPane.showMessageDialog(null, "数据还原失败!");
								}
							}
						});
					}
					
					// Shows the popup just rebuilt from the backup list.
					revertButton.showPopup();
				}
			};
			revertButton.addActionListener(revertActionListener);
		}
		
		// Reached only for ProjStructPanel views, after the revert wiring.
		super.onMainFrameChildView(panel);
	}
}
