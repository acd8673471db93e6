/*
 * Checks the 工料机汇总 and 项目工料机 cards against the table in the host's content pane. Helpers read a
 * table column, set the row selection on the event thread, wait for the popup menu opened by a
 * given component, and click a card button then an item of its drop-down. The summary tests
 * filter, select, fill, merge and run the tax tests on a table of five rows; one test builds a
 * host from a cost file to check two hidden items; the project test selects export rows and
 * matches each button with its action line.
 */
package menutools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import com.toone.util.ui.button.DropDownButton;

import menutools.toolbarcard.ToolItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 工料机汇总 and 项目工料机, the material summary cards work on their panels. */
class MaterialSummaryTest {
	/**
	 * Not final, because the tax visibility test closes it and replaces it with a host built from
	 * a cost file.
	 */
	private TestHost host = new TestHost();

	@AfterEach
	void close() {
		host.close();
	}

	private JTable table() {
		// The first JTable in the content pane, looked up on each call so it follows the view
		// shown at that moment.
		return TestHost.find(host.frame.getContentPane(), JTable.class, null);
	}

	private List<Object> column(int col) {
		List<Object> values = new ArrayList<Object>();
		for (int row = 0; row < table().getRowCount(); row++) {
			values.add(table().getValueAt(row, col));
		}
		return values;
	}

	private void select(int... rows) {
		TestHost.onEdt(() -> {
			// Clears first so the given rows become the whole selection rather than an addition to
			// it.
			table().clearSelection();
			for (int r : rows) {
				table().addRowSelectionInterval(r, r);
			}
		});
	}

	/** The popup menu shown for the invoker (waits for it). */
	private static JPopupMenu shown(Object invoker) {
		// Searches every window, as a showing popup can sit in its own window outside the frame;
		// returning null keeps waitFor polling until a popup with that invoker shows.
		return TestHost.waitFor(() -> {
			for (Window w : Window.getWindows()) {
				for (JPopupMenu p : TestHost.all(w, JPopupMenu.class)) {
					if (p.isShowing() && p.getInvoker() == invoker) {
						return p;
					}
				}
			}
			return null;
		});
	}

	private static List<String> texts(JPopupMenu popup) {
		List<String> texts = new ArrayList<String>();
		for (JMenuItem i : TestHost.all(popup, JMenuItem.class)) {
			texts.add(i.getText());
		}
		return texts;
	}

	/** Clicks the card's button and then the item of its drop-down. */
	private void choose(String key, String item) {
		AbstractButton b = host.button("工料机汇总", key);
		TestHost.click(b);
		// The item is looked up only in the popup this button opened, not in any other showing
		// menu.
		TestHost.click(TestHost.find(shown(b), JMenuItem.class, item));
	}

	@Test
	void summaryButtonsWorkOnThePanel() {
		host.view("工料机汇总");
		host.printed();
		TestHost.click(host.button("工料机汇总", "自动筛选"));
		JPopupMenu filter = shown(host.button("工料机汇总", "自动筛选"));
		assertEquals(List.of("显示全部", "显示人工", "显示材料", "显示机械"), texts(filter));
		TestHost.click(TestHost.find(filter, JMenuItem.class, "显示材料"));
		// Column 1 holds the names; 显示材料 leaves the three material rows.
		assertEquals(List.of("中(粗)砂", "碎石(4cm)", "HPB300钢筋"), column(1));
		TestHost.click(host.button("工料机汇总", "自动筛选"));
		// Reset to 显示全部 so the selection steps below see all five rows.
		TestHost.click(TestHost.find(shown(host.button("工料机汇总", "自动筛选")), JMenuItem.class, "显示全部"));

		choose("全选", "全选所有工料机");
		assertEquals(5, table().getSelectedRowCount());
		select(0, 3);
		// Five rows with 0 and 3 selected: 反选 leaves 1, 2 and 4.
		choose("反选", "反选所有工料机");
		assertArrayEquals(new int[] { 1, 2, 4 }, table().getSelectedRows());
		choose("单价*系数", "选中工料机单价*系数");
		choose("原价=预算价", "所有工料机原价=预算价");
		TestHost.click(host.button("工料机汇总", "设置甲供"));
		TestHost.click(host.button("工料机汇总", "批量计算运杂费"));
		assertEquals("工料机汇总 显示材料\n工料机汇总 显示全部\n工料机汇总 全选所有工料机\n工料机汇总 反选所有工料机\n"
				+ "工料机汇总 选中工料机单价*系数\n工料机汇总 所有工料机原价=预算价\n工料机汇总 设置甲供材料\n工料机汇总 批量计算运杂费\n",
				host.printed());

		DropDownButton fill = TestHost.find(host.card("工料机汇总"), DropDownButton.class, null);
		assertEquals("填充颜色", fill.getRealButton().getText());
		select(1, 2);
		// The "▾" button is the arrow part of the DropDownButton, which opens its colour list.
		TestHost.click(TestHost.find(fill, AbstractButton.class, "▾"));
		TestHost.click(TestHost.find(shown(fill), JMenuItem.class, "#FF0000"));
		// Moving the selection to row 0 lets rows 1 and 2 render unselected, so their fill shows
		// instead of the selection highlight.
		select(0);
		List<Color> backgrounds = new ArrayList<Color>();
		for (int row = 0; row < 4; row++) {
			int r = row;
			backgrounds.add(TestHost.edt(() -> table().prepareRenderer(table().getCellRenderer(r, 1), r, 1).getBackground()));
		}
		// Row 0 is selected and is compared only with itself; rows 1 and 2 must be red and row 3,
		// never filled, must keep the table background.
		assertEquals(List.of(backgrounds.get(0), Color.RED, Color.RED, table().getBackground()), backgrounds);
		assertEquals("", host.errors());
	}

	@Test
	void mergeSelectedIntoChosenAndTaxTest() {
		host.view("工料机汇总");
		ToolItem other = (ToolItem) host.button("工料机汇总", "其他功能");
		JMenu merge = TestHost.find(other.getPopup(), JMenu.class, "合并选中工料机为");
		// The merge submenu lists only the selected rows, as the assertions after each selection
		// show.
		select(0, 3);
		openSubmenu(other, merge);
		assertEquals(List.of("[1]人工 人工[定额价：106.28]", "[4]HPB300钢筋 材料[定额价：3300.0]"), texts(merge.getPopupMenu()));
		// Clears the open menu path so the next openSubmenu builds the submenu again from the new
		// selection.
		TestHost.onEdt(MenuSelectionManager.defaultManager()::clearSelectedPath);
		select(1, 2);
		openSubmenu(other, merge);
		assertEquals(List.of("[2]中(粗)砂 材料[定额价：60.0]", "[3]碎石(4cm) 材料[定额价：55.0]"), texts(merge.getPopupMenu()));
		host.printed();
		// Item 1 is 碎石(4cm); the other selected row, 中(粗)砂, is merged into it and drops out of
		// column 1, leaving four rows.
		TestHost.click(merge.getItem(1));
		assertEquals("工料机汇总 合并 中(粗)砂 为 碎石(4cm)\n", host.printed());
		assertEquals(List.of("人工", "碎石(4cm)", "HPB300钢筋", "1.0m3以内履带式液压单斗挖掘机"), column(1));

		AbstractButton cl = host.button("工料机汇总", "其他功能-测算材料价格除税");
		AbstractButton jx = host.button("工料机汇总", "其他功能-测算机械价格除税");
		assertTrue(cl.isVisible() && jx.isVisible());
		TestHost.click(cl);
		TestHost.click(jx);
		// Both tax items have run, so column 6 shows their combined effect on the four rows left
		// after the merge.
		assertEquals(List.of(120.0, 85.44, 3716.81, 1017.7), column(6));
		assertEquals("", host.errors());
	}

	/** Opens the drop-down and the submenu in it, as Down and Right do. */
	private static void openSubmenu(ToolItem button, JMenu menu) {
		TestHost.click(button);
		// The path popup, menu, submenu popup opens the submenu through the menu selection
		// manager; idle lets that finish before the items are read.
		TestHost.onEdt(() -> MenuSelectionManager.defaultManager().setSelectedPath(
				new MenuElement[] { button.getPopup(), menu, menu.getPopupMenu() }));
		TestHost.idle();
	}

	@Test
	void taxTestHiddenUnless2017File(@TempDir Path dir) throws Exception {
		// The default host is closed first, since the field is about to hold the cost-file host.
		host.close();
		host = new TestHost(TestHost.costFile(dir, "rulepack\t2017公路", "rulepack\t2008公路"));
		host.view("工料机汇总");
		assertFalse(host.button("工料机汇总", "其他功能-测算材料价格除税").isVisible());
		assertFalse(host.button("工料机汇总", "其他功能-测算机械价格除税").isVisible());
	}

	@Test
	void projectMaterialsSelectAndCommands() {
		host.view("项目工料机");
		AbstractButton range = host.button("项目工料机", "选择导出范围");
		TestHost.click(range);
		assertEquals(List.of("全选", "反选"), texts(shown(range)));
		// Range items are reached by their "选择导出范围-" keys; 全选 selects all five rows.
		TestHost.click(host.button("项目工料机", "选择导出范围-全选"));
		assertEquals(5, table().getSelectedRowCount());
		select(1);
		// With row 1 of five selected, 反选 leaves 0, 2, 3 and 4.
		TestHost.click(host.button("项目工料机", "选择导出范围-反选"));
		assertArrayEquals(new int[] { 0, 2, 3, 4 }, table().getSelectedRows());

		host.printed();
		String[][] keys = { { "保存", "file_save_action" }, { "计算", "costfile_calculate_action" },
				{ "计算器", "tool_calculator_action" }, { "备注", "note_action" }, { "查找", "edit_search_action" },
				{ "导出excel", "menu_xmglj_export_excel_action" }, { "保存到我的工料机", "menu_xmglj_save_userglj_action" },
				{ "批量刷价", "menu_xmglj_price_import_batch_action" }, { "excel刷价", "menu_xmglj_price_import_excel_action" },
				{ "价格乘系数", "xmglj_price_mult_action" }, { "材料除税", "cl_remove_tax" }, { "查期刊", "query_periodical_action" },
				{ "汇总", "xmglj_sumcalculate_action" }, { "更新到造价文件", "menu_xmglj_save_price_to_deb_action" } };
		for (String[] k : keys) {
			TestHost.click(host.button("项目工料机", k[0]));
			// printed() is read after each click, so each button must print exactly its one action
			// line; the key names a failing button.
			assertEquals("action " + k[1] + "\n", host.printed(), k[0]);
		}
		assertEquals("", host.errors());
	}
}
