/*
 * Builds a ribbon-style toolbar card of file commands and binds each control to an action. init
 * creates large buttons, separators and 2-by-1 inner grid panels of small buttons, and stores
 * every button in the inherited map under its label. fillAction maps a label to an action id
 * through setButtonAction, or attaches an inline action. fillPopupMenuitem adds dropdown items to
 * the seven buttons created with a true final flag, and stores each item under "parent-sub". Those
 * composite keys are the ones that fillAction's later branches test, so an item can be looked up
 * and bound by the same string.
 */
package menutools.toolbarcard;

import com.toone.easycost.base.view.component.BaseAction;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.util.lang.WindowsOS;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

/**
 * A card whose buttons are keyed by their visible labels, so each label string must be spelled the
 * same in init, fillAction and fillPopupMenuitem.
 */
public class Menu_File_Card extends ToolbarCard{
	public Menu_File_Card(String id, ActionView actionview) {
		super(id, actionview);
	}

	@Override
	protected void init() {
		// The key is both the map key and the button text, and it is reused for every control
		// below.
		String key = "保存" ;
		ToolItem btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_保存.png", 70, 65, false);
		map.put(key, btn);
		this.add(btn);
		
		key = "计算" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_计算.png", 60, 65, false);
		map.put(key, btn);
		this.add(btn);
		
		key = "导入" ;
		// The last argument is true for exactly the seven labels that fillPopupMenuitem gives
		// items to: 导入, 导出, 公路电子标, 部颁标准, 地方标准, 建筑电子标 and 市政电子标.
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_导入.png", 60, 65, true);
		map.put(key, btn);
		this.add(btn);
		
		key = "导出" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_导出.png", 60, 65, true);
		map.put(key, btn);
		this.add(btn);
		
		// Separators split the large buttons into visual groups; they are added to the card but
		// not to the map, so fillAction never sees them.
		this.add(ToolBarCardFactory.createSeparation());
		
		// A 2-row, 1-column grid stacks two small buttons vertically in one slot of the card; each
		// pair below gets its own panel.
		JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		this.add(panel);
		key = "另存到我的云库" ;
		// Small buttons use createBtn with the icon18x18 set instead of createBtn32x32.
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/1wj_另存到我的云库.png", 10, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "打开我的云库" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/1wj_打开我的云库.png", 10, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		this.add(panel);
		key = "发送文件" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/1wj_发送文件.png", 10, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "查看文件路径" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/1wj_查看文件路径.png", 10, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		// This panel gets no buttons, but it is still added to the card between the file-path pair
		// and the browsing pair.
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		this.add(panel);
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		this.add(panel);
		key = "网页浏览" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/1wj_网页浏览.png", 10, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "手机浏览" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/1wj_手机浏览.png", 10, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		this.add(ToolBarCardFactory.createSeparation());
		
		key = "同望数据交换接口" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_同望.png", 90, 65, false);
		map.put(key, btn);
		this.add(btn);
		
		key = "公路电子标" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_公路电子招投标.png", 90, 65, true);
		map.put(key, btn);
		this.add(btn);
		
		key = "部颁标准" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_部颁标准.png", 90, 65, true);
		map.put(key, btn);
		this.add(btn);
		
		key = "地方标准" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_地方标准.png", 90, 65, true);
		map.put(key, btn);
		this.add(btn);
		
		this.add(ToolBarCardFactory.createSeparation());
		
		key = "建筑电子标" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_建筑电子标.png", 90, 65, true);
		map.put(key, btn);
		this.add(btn);
		
		key = "市政电子标" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_市政电子标.png", 90, 65, true);
		map.put(key, btn);
		this.add(btn);
		
		this.add(ToolBarCardFactory.createSeparation());
		
		key = "转换电子标" ;
		// Unlike the other large buttons, this icon path has no 1wj_ prefix.
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/exchangeBid.png", 90, 65, false);
		map.put(key, btn);
		this.add(btn);
		
		this.add(ToolBarCardFactory.createSeparation());
		
		key = "重新登录" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_重新登录.png", 90, 65, false);
		map.put(key, btn);
		this.add(btn);
		
		key = "退出软件" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_退出软件.png", 90, 65, false);
		map.put(key, btn);
		this.add(btn);
	}

	@Override
	protected void fillAction(String key, AbstractButton button) {
		// Dispatch is a chain of string comparisons on the label; a key that matches no branch
		// leaves the button with no action set here.
		if("保存".equals(key)) {
			setButtonAction("file_save_action", button);
		}else if("计算".equals(key)) {
			setButtonAction("costfile_calculate_action", button);
		}else if("另存到我的云库".equals(key)) {
			// The cloud save-as button is disabled before its action is attached, so it starts
			// greyed out.
			button.setEnabled(false);
			setButtonAction("saveto_myCloudFile_tg_action", button);
		}else if("打开我的云库".equals(key)) {
			setButtonAction("goto_myCloudFile_dlg_tg_action", button);
		}else if("发送文件".equals(key)) {
			setButtonAction("sendto_myCloudFile_tg_action", button);
		}else if("查看文件路径".equals(key)) {
			setButtonAction("file_pathInfo_costfile_action", button);
		}else if("网页浏览".equals(key)) {
			// Both browsing labels bind the same action id, so either button triggers identical
			// behaviour.
			setButtonAction("mobileShare_createOrUpdate_tg_action", button);
		}else if("手机浏览".equals(key)) {
			setButtonAction("mobileShare_createOrUpdate_tg_action", button);
		}else if("重新登录".equals(key)) {
			setButtonAction("file_relogin_action", button);
		}else if("退出软件".equals(key)) {
			setButtonAction("file_exit_action", button);
		}else if("导入".equals(key)) {
			
		}else if("导出".equals(key)) {
			
		}else if("同望数据交换接口".equals(key)) {
			setButtonAction("toone_exchange_action", button);
		}else if("公路电子标".equals(key)) {
			
		}else if("部颁标准".equals(key)) {
			
		}else if("地方标准".equals(key)) {
			
		}else if("建筑电子标".equals(key)) {
			
		}else if("市政电子标".equals(key)) {
			
		}else if("转换电子标".equals(key)) {
			// Swing's setAction replaces the button's action and takes properties such as the text
			// from it; the BaseAction is built with the label so it carries the same name.
			button.setAction(new BaseAction(key) {
				public void actionPerformed(ActionEvent e) {
					// The click opens a fixed web address through WindowsOS rather than
					// dispatching a named action id.
					WindowsOS.openURL("https://www.costsoft.example/asc/app/info.html?id=APP_ID&type=soft");
				}
			});
		}else if("导入-从“我的云文档”下载".equals(key)) {
			// Composite keys from fillPopupMenuitem start here: "导入" + "-" + "从“我的云文档”下载" gives
			// this exact string. The three-argument form passes an extra descriptive text with the
			// action id.
			setButtonAction("impFrom_myCloudFile_tg_action", button, "从“我的云文档”里选择造价文件导入");
		}else if("导入-WECOST文件".equals(key)) {
			// The text lists the file extensions this import accepts.
			setButtonAction("file_import_wecost_action", button, "项目/造价文件（.ecp(t)/.ecb(t)）、单价文件（.djdb(t)）、费率文件（.fldb(t)）");
		}else if("导入-EXCEL文件".equals(key)) {
			setButtonAction("file_import_excelwecost_action", button, ".xls");
		}else if("导入-WCOST文件".equals(key)) {
			setButtonAction("file_import_wcost_action", button, "WCOST文件...");
		}else if("导入-项目树损坏文件".equals(key)) {
			// This import variant uses the two-argument form, with no descriptive text.
			setButtonAction("file_import_costfile_action", button);
		}else if("导出-WECOST文件".equals(key)) {
			setButtonAction("file_export_template_action", button);
		}else if("导出-EXCEL文件".equals(key)) {
			setButtonAction("file_export_excelwecost_action", button);
		}else if("导出-报表文件（造价数据库）".equals(key)) {
			setButtonAction("file_export_reportdata_action", button);
		}else if("公路电子标-导入招标文件".equals(key)) {
			setButtonAction("menu_bid_toone_import_zb", button);
		}else if("公路电子标-导出招投标文件".equals(key)) {
			setButtonAction("toone_exchangeZTB_action", button);
		}else if("部颁标准-导出".equals(key)) {
			setButtonAction("menu_toone_export_bbzjbz", button);
		}else if("地方标准-导出（云南）".equals(key)) {
			setButtonAction("menu_toone_export_ynzjbz", button);
		}else if("地方标准-导入（云南）".equals(key)) {
			setButtonAction("menu_toone_import_ynzjbz", button);
		}else if("建筑电子标-导出（广东）".equals(key)) {
			setButtonAction("menu_toone_export_gcjjwj", button);
		}else if("建筑电子标-导入（广东）".equals(key)) {
			setButtonAction("menu_toone_import_gcjjwj", button);
		}else if("市政电子标-导入招标文件".equals(key)) {
			setButtonAction("menu_sz_import_zb", button);
		}else if("市政电子标-导出招标文件".equals(key)) {
			setButtonAction("menu_sz_export_zb", button);
		}else if("市政电子标-导出投标文件".equals(key)) {
			setButtonAction("menu_sz_export_tb", button);
		}
		
	}

	@Override
	protected void fillPopupMenuitem(String key, ToolItem button) {
		// Only the seven popup-flagged labels have a branch; for any other key this method adds
		// nothing.
		if("导入".equals(key)) {
			// The ToolItem is registered as a listener on itself, which requires it to be an
			// ActionListener. Clicks on the main button are therefore handled by the item's own
			// code.
			button.addActionListener(button);
			String subkey = "从“我的云文档”下载";
			MyMenuItem item = new MyMenuItem(subkey);
			// The parent label prefix keeps duplicate subkeys apart: "WECOST文件" becomes
			// "导入-WECOST文件" here and "导出-WECOST文件" below, and fillAction binds these to different
			// action ids.
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			// Items are appended to the popup in the order they are added, so this sequence is the
			// dropdown order.
			subkey = "WECOST文件";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "EXCEL文件";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "WCOST文件";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "项目树损坏文件";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}else if("导出".equals(key)) {
			button.addActionListener(button);
			// The export dropdown has three entries; each composite key has its own branch in
			// fillAction.
			String subkey = "WECOST文件";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "EXCEL文件";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "报表文件（造价数据库）";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}else if("公路电子标".equals(key)) {
			button.addActionListener(button);
			String subkey = "导入招标文件";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "导出招投标文件";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}else if("部颁标准".equals(key)) {
			button.addActionListener(button);
			// The subkey is just 导出, so the stored key is "部颁标准-导出", which matches fillAction's
			// branch for it.
			String subkey = "导出";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}else if("地方标准".equals(key)) {
			button.addActionListener(button);
			// The regional import and export items differ only in their prefix direction;
			// fillAction maps each to its own import or export id.
			String subkey = "导出（云南）";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "导入（云南）";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}else if("建筑电子标".equals(key)) {
			button.addActionListener(button);
			// As with 地方标准, this button gets one export and one import item for a single region.
			String subkey = "导出（广东）";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "导入（广东）";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}else if("市政电子标".equals(key)) {
			// This button is the only one with three dropdown items besides 导入 and 导出; each maps
			// to a distinct action id in fillAction.
			button.addActionListener(button);
			String subkey = "导入招标文件";
			MyMenuItem item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "导出招标文件";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
			
			subkey = "导出投标文件";
			item = new MyMenuItem(subkey);
			map.put(key+"-"+subkey, item);
			button.addPopupMenuItem(item);
		}
		
	}

}
