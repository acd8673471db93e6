/*
 * Tests the 设置, 分摊 and 文件 ribbon cards by starting a TestHost, clicking card buttons as a user
 * would and comparing what the host printed to standard output. Each test first calls
 * host.printed() to throw away the start-up output. The output it checks afterwards then holds
 * only what its own clicks caused.
 */
package menutools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.toone.easycost.editor.view.setting.SystemSettingUtil;
import com.toone.util.ui.TooneUIManager;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

import menutools.toolbarcard.ToolItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The 设置, 分摊 and 文件 cards. */
class SetShareFileCardsTest {
	/**
	 * JUnit makes a new instance for each test, so each test starts its own host window.
	 */
	private final TestHost host = new TestHost();

	@AfterEach
	void close() {
		// Restoring System.out and System.err matters: the next host would otherwise tee into this
		// host's buffers as well.
		host.close();
	}

	@Test
	void autoCalcAndSyncScrollStartAsTheSettingsAndRunTheirCommands() {
		AbstractButton auto = host.button("设置", "自动计算");
		AbstractButton sync = host.button("设置", "同步滚动");
		// Only the 自动计算 button's starting state is checked against the setting; the 同步滚动 button's
		// state is not asserted.
		assertEquals(SystemSettingUtil.isAutoCalc_deb, auto.isSelected());
		host.printed();
		for (AbstractButton b : new AbstractButton[] { auto, sync }) {
			// Entered, pressed and released events imitate a real mouse click through the button's
			// listeners, rather than going through doClick.
			for (int id : new int[] { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
				TestHost.onEdt(() -> b.dispatchEvent(new MouseEvent(b, id, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
			}
		}
		// Lets the events posted by the dispatched clicks run before the output is read.
		TestHost.idle();
		assertEquals("action costfile_auto_calculate_action\naction window_synchronous_rolling_action\n", host.printed());
	}

	@Test
	void skinsMarkTheCurrentOneAndFontsAndWindowsRunTheirCommands() {
		ToolItem skin = (ToolItem) host.button("设置", "皮肤");
		// Items 0 and 1 of the skin popup are 默认 and 经典卡其色; the current skin is the one carrying
		// an icon.
		AbstractButton standard = (AbstractButton) skin.getPopup().getComponent(0);
		AbstractButton khaki = (AbstractButton) skin.getPopup().getComponent(1);
		assertEquals("默认", standard.getText());
		assertNotNull(standard.getIcon());
		assertNull(khaki.getIcon());
		host.printed();
		TestHost.click(khaki);
		assertEquals("经典卡其色", TooneUIManager.getSkinFileName());
		assertNotNull(khaki.getIcon());
		// Switching back to 默认 leaves the skin as it was at the start, and prints a second skin
		// line.
		TestHost.click(standard);
		assertEquals("skin 经典卡其色\nskin 默认\n", host.printed());

		// Keys in "名-项" form address items inside a button's popup, as button() takes them.
		String[] keys = { "字体-较大", "字体-适中", "字体-较小", "字体-增大", "字体-缩小", "窗口排列-层叠", "窗口排列-纵向", "窗口排列-横向" };
		for (String key : keys) {
			TestHost.click(host.button("设置", key));
		}
		// 较大, 适中 and 较小 all run the same font_size_action, so it appears three times.
		assertEquals("action font_size_action\naction font_size_action\naction font_size_action\naction font_addsize_action\n"
				+ "action font_cutsize_action\naction window_cascade_action\naction window_vertical_action\n"
				+ "action window_horizontal_action\n", host.printed());
	}

	@Test
	void shareButtonsRunTheAllocationPanelsActions() {
		// Chooses the 分摊 view in the host menu before its card's buttons are used.
		host.view("分摊");
		String[] keys = { "新增分摊步骤", "删除分摊步骤", "按当前比例重新分摊", "按清单金额比重分摊", "按集中拌混凝土（水泥）用量分摊", "按沥青混合料用量分摊",
				"新增分摊源", "删除分摊源", "新增分摊目标", "删除分摊目标" };
		host.printed();
		for (String key : keys) {
			// Full-width parentheses in the keys appear as ASCII ones in the tooltip and the
			// printed line, e.g. "（水泥）" becomes "(水泥)".
			String name = key.replace('（', '(').replace('）', ')');
			AbstractButton b = host.button("分摊", key);
			assertEquals("分摊：" + name, b.getToolTipText());
			TestHost.click(b);
			assertEquals("分摊 " + name + "\n", host.printed());
		}
		// 清除数据 runs a host action instead of printing a 分摊 line.
		TestHost.click(host.button("分摊", "清除数据"));
		assertEquals("action cancel_all_share_action\n", host.printed());
	}

	@Test
	void convertBidOpensItsAddressAndSaveToCloudStartsDisabled() {
		assertFalse(host.button("文件", "另存到我的云库").isEnabled());
		host.printed();
		TestHost.click(host.button("文件", "转换电子标"));
		// Only the end of the printed line is compared, since its start is not fixed by this test.
		assertTrue(host.printed().endsWith(" https://www.costsoft.example/asc/app/info.html?id=APP_ID&type=soft\n"));
	}
}
