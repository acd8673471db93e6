/*
 * Reuses the Menu_YSS_Card layout and disables several of its controls right after the parent
 * builds them. The overridden lookups fetch the precision menu, the bill-lock item and the two
 * filter actions from debPanel by reflection, reading fields declared on the direct superclass of
 * debPanel's runtime class. Every lookup catches and prints its exception, so a missing field
 * leaves the target as it was or yields a null action.
 */
package menutools.toolbarcard;

import com.toone.easycost.base.view.component.BaseAction;
import com.toone.easycost.base.view.component.JCheckBoxMenuItemEx;
import com.toone.easycost.base.view.component.JMenuEx;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.editor.view.support.MainFrameChild;

import java.lang.reflect.Field;

import javax.swing.JMenuItem;

public class Menu_XMZJ_Card extends Menu_YSS_Card{
	
	public Menu_XMZJ_Card(String id, ActionView actionview) {
		super(id, actionview);
	}
	
	@Override
	protected void init() {
		// super.init must run first because it fills map and filterBtn; each label below must be
		// one the parent registered, or map.get returns null.
		super.init();
		filterBtn.setEnabled(false);
		map.get("导入").setEnabled(false);
		map.get("统一组价").setEnabled(false);
		map.get("多方案对比").setEnabled(false);
		map.get("专业功能").setEnabled(false);
		
		map.get("打开我的云库").setEnabled(false);
		
		map.get("显示设置").setEnabled(false);
		map.get("计算精度设置").setEnabled(false);
	}
	
	@Override
	protected void obtainMJDSet() {
		try {
			// getDeclaredField sees only fields declared on that exact class, hence getSuperclass,
			// and setAccessible lets a non-public field be read.
			Field field = debPanel.getClass().getSuperclass().getDeclaredField("mJDSet");
			field.setAccessible(true);
			Object obj = field.get(debPanel);
			mJDSet = (JMenuEx) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void obtainMBillLock() {
		try {
			Field field = debPanel.getClass().getSuperclass().getDeclaredField("mBillLock");
			field.setAccessible(true);
			Object obj = field.get(debPanel);
			mBillLock = (JCheckBoxMenuItemEx) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected BaseAction getSetFilterAction() {
		BaseAction ret = null;
		try {
			setFilterAction = debPanel.getClass().getSuperclass().
					getDeclaredField("setFilterAction");
			setFilterAction.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even if the lookup above failed; any failure, or a value that is not a BaseAction
		// including null, leaves ret null.
		try {
			Object obj = setFilterAction.get(debPanel);
			if (obj instanceof BaseAction) {
				ret = (BaseAction) obj;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	@Override
	protected BaseAction getClearFilterAction() {
		BaseAction ret = null;
		try {
			clearFilterAction = debPanel.getClass().getSuperclass().
					getDeclaredField("clearFilterAction");
			clearFilterAction.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Object obj = clearFilterAction.get(debPanel);
			if (obj instanceof BaseAction) {
				ret = (BaseAction) obj;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * The panel argument is not used: mJDSet is re-read from debPanel and jdbtn's popup is rebuilt
	 * from scratch. Entries for which getItem returns null are skipped, so a menu of three entries
	 * with one null yields two copies, each a MyMenuItem that keeps the original text after taking
	 * its Action.
	 */
	@Override
	public void changeJDSetButton(MainFrameChild panel) {
		try {
			Field field = debPanel.getClass().getSuperclass().getDeclaredField("mJDSet");
			field.setAccessible(true);
			Object obj = field.get(debPanel);
			mJDSet = (JMenuEx) obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mJDSet != null) {
			int c = mJDSet.getItemCount();
			jdbtn.clearItems();
			for (int i = 0; i < c; i++) {
				JMenuItem item = mJDSet.getItem(i);
				if (item != null) {
					MyMenuItem item1 = new MyMenuItem(item.getText());
					item1.setAction(item.getAction());
					jdbtn.addPopupMenuItem(item1);
				}
			}
		}
	}
}
