/*
 * Exercises the 预算书, 工程量采集, 统一组价 and other editing cards through a TestHost that each test creates
 * itself and the @AfterEach method closes. Most tests discard the host's printed output, click a
 * card button or a drop-down item, then compare the next printed text with the line the active
 * panel or action is expected to print. Modal dialogs are reached with clickLater followed by
 * TestHost.answer, because a plain click would block on the dialog. The cost-file cases build a
 * host from a file written into the @TempDir directory.
 */
package menutools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.toone.easycost.editor.cell.deb.view.DEBPanel;
import com.toone.util.ui.button.DropDownButton;

import java.awt.Component;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

import menutools.toolbarcard.ToolItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The 预算书, 统一组价 and 工程量采集 cards act on the host's editing panel. */
class EditingViewsTest {
	@TempDir
	Path dir;
	/**
	 * Assigned inside each test rather than at construction, so every test must set it before
	 * returning or close() fails on null; a test that replaces it closes the old host first.
	 */
	private TestHost host;

	@AfterEach
	void close() {
		host.close();
	}

	private DEBPanel active() {
		return (DEBPanel) host.frame.getActivePanel();
	}

	private JPopupMenu dropDown(String cardId, String text) {
		Component c = TestHost.find(host.card(cardId), JButton.class, text).getParent();
		return ((DropDownButton) c).getPopMenu();
	}

	private void select(int row) {
		// Runs on the event thread because the row selection is Swing state read by the card's
		// handlers.
		TestHost.onEdt(() -> active().tableZM.setRowSelectionInterval(row, row));
	}

	@Test
	void viewLevelMenuSetsTheActivePanelsLevel() {
		host = new TestHost();
		String[][] views = { { "预算书", "预算书" }, { "调价", "调价" }, { "工程量", "工程量采集" }, { "项目管理", "项目管理" },
				{ "多方案对比", "多方案对比" } };
		// Each pair is the view to open and the id of the card that view shows; 工程量 maps to the
		// 工程量采集 card.
		for (String[] v : views) {
			host.view(v[0]);
			// The result is discarded so that the assertions below compare only what the two level
			// items print.
			host.printed();
			TestHost.click(host.button(v[1], "展开层级-显示2级"));
			String name = ((Component) host.frame.getActivePanel()).getName();
			assertTrue(host.printed().contains(name + " level 2\n"), v[0]);
			TestHost.click(host.button(v[1], "展开层级-全部展开"));
			assertTrue(host.printed().contains(name + " level -1\n"), v[0]);
		}
	}

	@Test
	void billLockOfTheActivePanelIsInItsCard() {
		host = new TestHost();
		// 工程量 is visited twice, so the check also holds on returning to a view after another view
		// was shown.
		for (String[] v : new String[][] { { "工程量", "工程量采集" }, { "预算书", "预算书" }, { "工程量", "工程量采集" } }) {
			host.view(v[0]);
			AbstractButton lock = active().getBillLock();
			assertSame(((ToolItem) host.button(v[1], "专业功能")).getPopup(), lock.getParent(), v[0]);
			host.printed();
			TestHost.click(lock);
			assertEquals(active().getName() + " 清单锁定\n", host.printed());
		}
	}

	@Test
	void fillColourColoursTheSelectedRowUnlessAudited() throws Exception {
		String[][] views = { { "预算书", "预算书" }, { "工程量", "工程量采集" } };
		host = new TestHost();
		for (String[] v : views) {
			host.view(v[0]);
			select(2);
			host.printed();
			// Component 1 is the second entry of the 填充颜色 drop-down; with row 2 selected, the view
			// name and colour line must be printed.
			TestHost.click((AbstractButton) dropDown(v[1], "填充颜色").getComponent(1));
			assertEquals(v[0] + " colour 1.1.1 ffff0000\n", host.printed());
		}
		// Closed by hand because the field is about to be replaced; the second host is closed by
		// the @AfterEach method.
		host.close();

		host = new TestHost(TestHost.costFile(dir, "flag\taudit\ttrue", "flag\taudit\ttrue\naudit\t挖方 单价已审"));
		for (String[] v : views) {
			host.view(v[0]);
			select(2);
			host.printed();
			// clickLater because the refusal appears in a modal message dialog; answer presses its
			// button 0, and nothing may be printed.
			TestHost.clickLater((AbstractButton) dropDown(v[1], "填充颜色").getComponent(1));
			TestHost.answer("已审核内容，不允许填充颜色", 0);
			assertEquals("", host.printed());
		}
	}

	@Test
	void saveToEnablesTheItemOfTheSelectedRowsKind() {
		host = new TestHost();
		ToolItem saveTo = (ToolItem) host.button("预算书", "保存到");
		AbstractButton de = host.button("预算书", "保存到-我的定额库");
		AbstractButton glj = host.button("预算书", "保存到-我的工料机库");
		// Rows 2 and 3 differ in kind: opening 保存到 with row 2 selected enables only 我的定额库, with
		// row 3 only 我的工料机库.
		int[] rows = { 2, 3 };
		for (int row : rows) {
			select(row);
			TestHost.click(saveTo);
			assertEquals(row == 2, de.isEnabled());
			assertEquals(row == 3, glj.isEnabled());
			host.printed();
			TestHost.click(row == 2 ? de : glj);
			assertEquals(row == 2 ? "action costfile_save_dek_action\n" : "action costfile_save_gljk_action\n", host.printed());
			// Hides the popup so the next pass opens it again under the new selection.
			TestHost.onEdt(() -> saveTo.getPopup().setVisible(false));
		}
	}

	@Test
	void filterAndCheckRunTheirActions() {
		host = new TestHost();
		host.printed();
		TestHost.click(TestHost.find(host.card("预算书"), ToolItem.class, "自动筛选"));
		TestHost.click((AbstractButton) dropDown("预算书", "自动筛选").getComponent(1));
		TestHost.click(TestHost.find(host.card("预算书"), ToolItem.class, "检查"));
		// checkProblemAction is expected twice: once from the 检查 button itself and once from the
		// first entry of its drop-down.
		for (Component item : dropDown("预算书", "检查").getComponents()) {
			TestHost.click((AbstractButton) item);
		}
		assertEquals("预算书 自动筛选\n预算书 清除筛选\naction checkProblemAction\naction checkProblemAction\n"
				+ "action costfile_check_gcl_action\naction costfile_check_spend_action\naction costfile_check_fxdj0_action\n"
				+ "action costfile_check_fxgcl0_action\naction costfile_check_xmgcl0_action\n", host.printed());
		host.view("工程量");
		host.printed();
		TestHost.click(TestHost.find(host.card("工程量采集"), ToolItem.class, "自动筛选"));
		assertEquals("工程量 自动筛选\n", host.printed());
		host.view("统一组价");
		host.printed();
		// Every button sharing a parent with 统一组价's 自动筛选 must be disabled, and clicking them must
		// print nothing.
		for (AbstractButton b : TestHost.all(TestHost.find(host.card("统一组价"), ToolItem.class, "自动筛选").getParent(), AbstractButton.class)) {
			assertFalse(b.isEnabled());
			TestHost.click(b);
		}
		assertEquals("", host.printed());
	}

	@Test
	void precisionMenuListsAndRunsThePanelsItems() {
		host = new TestHost();
		host.printed();
		for (Component item : ((ToolItem) host.button("预算书", "计算精度设置")).getPopup().getComponents()) {
			TestHost.click((AbstractButton) item);
		}
		assertEquals("预算书 设置当前文件精度\n预算书 系统计算精度\n", host.printed());
	}

	@Test
	void shownFlagsFollowTheCostFile() throws Exception {
		String[][] files = { {}, { "flag\tqd\ttrue", "flag\tqd\tfalse",
				"flag\taudit\ttrue", "flag\taudit\tfalse", "flag\tdecs\ttrue", "flag\tdecs\tfalse" } };
		for (String[] f : files) {
			host = new TestHost(TestHost.costFile(dir, f));
			// Worked cases: with no lines f.length is 0, so qd and cs are true and all four items
			// are shown or enabled; with the six lines both are false, so the list export and
			// 导入-机械折减系数 are hidden and the two audit items disabled.
			boolean qd = f.length != 6, cs = f.length == 0;
			assertEquals(qd, host.button("预算书", "导出-工程量清单").isVisible());
			assertEquals(qd, host.button("预算书", "审核").isEnabled());
			assertEquals(qd, host.button("预算书", "显示设置-显示审核标记").isEnabled());
			assertEquals(cs, host.button("预算书", "导入-机械折减系数").isVisible());
			host.close();
		}
		// The loop closed its last host, so a fresh one is made for the @AfterEach close.
		host = new TestHost();
	}

	@Test
	void bookActionAndMessages() {
		host = new TestHost();
		host.view("工程量");
		host.printed();
		TestHost.click(host.button("工程量采集", "工程量采集"));
		assertEquals("工程量 工程量采集\n", host.printed());
		host.view("预算书");
		// Each pair is a button and the text of the message dialog it must show; errors() must
		// stay empty after all four.
		String[][] msgs = { { "统一组价", "请到【项目管理】界面进行统一组价" }, { "复用数据", "功能等待上线" }, { "替换数据", "功能等待上线" },
				{ "打开我的云库", "功能未上线，请等待" } };
		for (String[] m : msgs) {
			TestHost.clickLater(host.button("预算书", m[0]));
			TestHost.answer(m[1], 0);
		}
		assertEquals("", host.errors());
	}
}
