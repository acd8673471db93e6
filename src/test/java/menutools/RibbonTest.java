/*
 * Checks the ribbon the host frame shows: the top row of TopMenuButtons ending with the current
 * card's name, the five quick buttons, the card shown for each view, tab clicks made with a real
 * mouse, command and drop-down buttons, the arrows that scroll a wide card, the toolbar switch and
 * the online consulting button. topRow() reads the top row texts and shownCard() returns the card
 * inside the first visible MyViewport, or null when none is visible.
 */
package menutools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

import menutools.toolbarcard.ToolItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The ribbon as the host's start command shows it: top row, tabs, commands and views. */
class RibbonTest {
	private final TestHost host = new TestHost();

	@AfterEach
	void close() {
		host.close();
	}

	private List<String> topRow() {
		List<String> texts = new ArrayList<String>();
		for (TopMenuButton b : TestHost.all(host.frame.getContentPane(), TopMenuButton.class)) {
			texts.add(b.getText());
		}
		return texts;
	}

	private ToolbarCard shownCard() {
		for (MyViewport vp : TestHost.all(host.toolBar(), MyViewport.class)) {
			if (vp.isVisible()) {
				return (ToolbarCard) vp.getView();
			}
		}
		return null;
	}

	@Test
	void startShowsTopRowQuickButtonsAndToolbar() {
		assertEquals(List.of("文件", "编辑", "设置", "云服务", "预算书"), topRow());
		TopMenuPane pane = TestHost.find(host.frame.getContentPane(), TopMenuPane.class, null);
		List<AbstractButton> quick = TestHost.all(pane, ToolItem.class).stream().map(b -> (AbstractButton) b).toList();
		assertEquals(5, quick.size());
		host.printed();
		// Disabled quick buttons are skipped; only copy, paste and calculate print, and items 2
		// and 3, bound to undo and redo, must be disabled.
		for (AbstractButton b : quick) {
			if (b.isEnabled()) {
				TestHost.click(b);
			}
		}
		assertEquals("action edit_copy_action\naction edit_paste_action\naction costfile_calculate_action\n", host.printed());
		assertFalse(quick.get(2).isEnabled());
		assertFalse(quick.get(3).isEnabled());
		assertEquals("edit_undo_action", quick.get(2).getAction().getValue(Action.NAME));
		assertEquals("redoAction", quick.get(3).getAction().getValue(Action.NAME));
	}

	@Test
	void eachViewShowsItsCardAndHandsItThePanel() {
		String[][] views = { { "预算书", "预算书" }, { "统一组价", "统一组价" }, { "工程量", "工程量采集" }, { "调价", "调价" },
				{ "分摊", "分摊" }, { "取费", "取费" }, { "工料机汇总", "工料机汇总" }, { "报表", "报表" }, { "价差", "价差" },
				{ "特殊材料价差", "特殊材料价差" }, { "工程量清单", "工程量清单" }, { "指标", "指标" }, { "项目管理", "项目管理" },
				{ "项目报表", "项目报表" }, { "项目工料机", "项目工料机" }, { "多方案对比", "多方案对比" } };
		for (String[] v : views) {
			host.printed();
			host.view(v[0]);
			assertSame(host.card(v[1]), shownCard(), v[0]);
			// Index 4 of the top row names the card of the current view.
			assertEquals(v[1], topRow().get(4));
			if (v[0].startsWith("项目管理") || v[0].startsWith("多方案")) {
				// For these two views the test waits until this line is printed before moving to
				// the next view.
				host.waitPrinted("项目管理 actions enabled");
			}
		}
		assertEquals("", host.errors());
	}

	@Test
	void clickingATabShowsItsCardSelected() throws Exception {
		// A Robot click runs the tab's own mouse handling rather than a programmatic click; the
		// 5,5 offset puts the pointer inside the button, and both idle waits let the event be
		// handled before checking.
		Robot robot = new Robot();
		for (TopMenuButton b : TestHost.all(host.frame.getContentPane(), TopMenuButton.class)) {
			Point p = TestHost.edt(() -> b.getLocationOnScreen());
			robot.mouseMove(p.x + 5, p.y + 5);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			robot.waitForIdle();
			TestHost.idle();
			assertSame(host.card(b.getId()), shownCard(), b.getText());
			for (TopMenuButton other : TestHost.all(host.frame.getContentPane(), TopMenuButton.class)) {
				// Exactly the clicked tab may be selected.
				assertEquals(other == b, other.isSelected());
			}
		}
	}

	@Test
	void toolbarButtonsRunTheirCommandsAndArrowsDropMenus() {
		host.printed();
		TestHost.click(host.button("文件", "导入-EXCEL文件"));
		TestHost.click(host.button("编辑", "全选"));
		assertEquals("action file_import_excelwecost_action\naction edit_select_all_action\n", host.printed());
		host.view("预算书");
		ToolItem importBtn = (ToolItem) host.button("预算书", "导入");
		TestHost.click(importBtn);
		assertTrue(importBtn.getPopup().isVisible());
	}

	@Test
	void arrowsScrollAWideCardAndHideWhenItFits() {
		// The scroll arrows are the toolbar's JButtons that are not ToolItems and have empty text;
		// arrows[0] moves left and arrows[1] right, as the positions below show.
		JButton[] arrows = TestHost.all(host.toolBar(), JButton.class).stream()
				.filter(b -> b.getParent() != null && !(b instanceof ToolItem) && b.getText().isEmpty()).toArray(JButton[]::new);
		MyViewport vp = host.card("预算书").getViewport();
		// At 700 pixels wide the 预算书 card overflows, so both arrows show.
		TestHost.onEdt(() -> host.frame.setSize(700, 600));
		TestHost.idle();
		assertTrue(arrows[0].isVisible() && arrows[1].isVisible());
		TestHost.click(arrows[1]);
		TestHost.click(arrows[1]);
		// Each step moves 100 pixels: two right clicks give 200, one left click gives 100.
		assertEquals(200, vp.getViewPosition().x);
		TestHost.click(arrows[0]);
		assertEquals(100, vp.getViewPosition().x);
		TestHost.click(arrows[0]);
		TestHost.click(arrows[0]);
		// Two more left clicks from 100 stop at 0, so the position does not go below zero.
		assertEquals(0, vp.getViewPosition().x);
		host.view("指标");
		// The 指标 card fits at this width, so both arrows hide.
		assertFalse(arrows[0].isVisible() || arrows[1].isVisible());
	}

	@Test
	void switchHidesAndShowsTheToolbar() {
		JToggleButton sw = TestHost.find(host.frame.getContentPane(), JToggleButton.class, null);
		TestHost.click(sw);
		assertFalse(host.toolBar().isVisible());
		TestHost.click(sw);
		assertTrue(host.toolBar().isVisible());
	}

	@Test
	void onlineConsultingRunsQqActionAndShowsTheHotline() {
		JButton qq = TestHost.find(host.frame.getContentPane(), JButton.class, "在线咨询");
		host.printed();
		TestHost.click(qq);
		assertEquals("action qqAction\n", host.printed());
		// The drop-down arrow is the second component beside the consulting button; its first
		// popup item carries the hotline text.
		ToolItem arrow = (ToolItem) qq.getParent().getComponent(1);
		TestHost.click(arrow);
		assertTrue(arrow.getPopup().isVisible());
		assertEquals("热线：400-555-0100", ((JMenuItem) arrow.getPopup().getComponent(0)).getText());
	}
}
