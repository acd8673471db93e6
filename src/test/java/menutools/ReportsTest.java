/*
 * Runs each test on both report views, 报表 and 项目报表, whose cards drive a ReportPanel: the cost file
 * frame's for 报表, the project manager's for 项目报表. show() switches the view, discards printed
 * output and returns that panel. Card combo boxes are taken by position: the first is zoom, the
 * second paper size. The tests check that zoom and paper size reach the JRViewer and come back,
 * that the custom and standard tree buttons switch, and that each button prints the expected panel
 * line.
 */
package menutools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.toone.easycost.editor.report.view.JRViewer;
import com.toone.easycost.editor.report.view.OperateRptGroupDlg;
import com.toone.easycost.editor.report.view.ReportPanel;


import javax.swing.JComboBox;
import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The 报表 and 项目报表 cards drive the host's report panel. */
class ReportsTest {
	private static final String[] VIEWS = { "报表", "项目报表" };
	private final TestHost host = new TestHost();

	@AfterEach
	void close() {
		host.close();
	}

	private ReportPanel show(String view) {
		host.view(view);
		// Discarding earlier output lets click() return only what the next button prints.
		host.printed();
		return view.equals("报表") ? host.frame.getCostfileFrame().getReportPanel() : host.frame.getPrjManPanel().getProjReportPanel();
	}

	@SuppressWarnings("unchecked")
	private JComboBox<String> box(String view, int i) {
		return TestHost.all(host.card(view), JComboBox.class).get(i);
	}

	private static JRViewer viewer(ReportPanel panel) {
		return TestHost.find(panel, JRViewer.class, null);
	}

	@SuppressWarnings("unchecked")
	private static void selectReport(ReportPanel panel, int index) {
		TestHost.onEdt(() -> TestHost.find(panel, JList.class, null).setSelectedIndex(index));
	}

	private String click(String view, String key) {
		TestHost.click(host.button(view, key));
		return host.printed();
	}

	@Test
	void zoomSyncsBothWays() {
		for (String view : VIEWS) {
			ReportPanel panel = show(view);
			TestHost.onEdt(() -> box(view, 0).setSelectedItem("150%"));
			// The viewer text is the view name, zoom and paper size joined by two spaces.
			assertEquals(view + "  150%  A4", viewer(panel).getText());
			assertEquals("150%", panel.getCmbZoom().getEditor().getItem());
			// Changing the panel's own zoom box must be copied back into the card's box, the other
			// direction of the sync.
			TestHost.onEdt(() -> panel.getCmbZoom().setSelectedItem("75%"));
			assertEquals("75%", box(view, 0).getSelectedItem());
			assertEquals(view + "  75%  A4", viewer(panel).getText());
		}
		assertEquals("", host.errors());
	}

	@Test
	void paperSizeGoesToViewerAndComesBackOnView() {
		for (String view : VIEWS) {
			ReportPanel panel = show(view);
			TestHost.onEdt(() -> box(view, 1).setSelectedItem("A3"));
			assertEquals(view + "  100%  A3", viewer(panel).getText());
			assertEquals("A3", panel.getCurpagesize());
			// The card box returns to A4 while only the viewer is set to A3; leaving for 预算书 and
			// coming back must read A3 from the viewer into the box.
			TestHost.onEdt(() -> box(view, 1).setSelectedItem("A4"));
			TestHost.onEdt(() -> viewer(panel).setSelectedPaperSize("A3"));
			show("预算书");
			show(view);
			assertEquals("A3", box(view, 1).getSelectedItem());
		}
		assertEquals("", host.errors());
	}

	@Test
	void customAndStandardTreesSwitchAndLeaveTheOtherEnabled() {
		for (String view : VIEWS) {
			ReportPanel panel = show(view);
			// 标准报表 starts disabled; each switch disables the button of the tree now shown and
			// enables the other.
			assertFalse(host.button(view, "标准报表").isEnabled());
			assertEquals(view + " 自定义报表\n" + view + " need refresh true\n", click(view, "自定义报表"));
			assertTrue(panel.isEdited());
			assertFalse(host.button(view, "自定义报表").isEnabled());
			assertTrue(host.button(view, "标准报表").isEnabled());
			assertEquals(view + " 标准报表\n" + view + " need refresh true\n", click(view, "标准报表"));
			assertFalse(panel.isEdited());
			assertTrue(host.button(view, "自定义报表").isEnabled());
			assertFalse(host.button(view, "标准报表").isEnabled());
		}
	}

	@Test
	void saveAndMaintainReportGroups() {
		for (String view : VIEWS) {
			ReportPanel panel = show(view);
			// Report 1 is saved as the new group 报表组2; the dialog then lists the existing 概算报表
			// group and the new one, two in all.
			selectReport(panel, 1);
			assertEquals(view + " 保存报表组 报表组2 [02表 人工材料机械汇总表]\n", click(view, "保存报表组"));
			click(view, "维护报表组");
			OperateRptGroupDlg dlg = TestHost.shown(OperateRptGroupDlg.class);
			JList<?> list = TestHost.find(dlg.getContentPane(), JList.class, null);
			assertEquals("概算报表 [01表 总概算表, 03表 建筑安装工程费计算表]", list.getModel().getElementAt(0).toString());
			assertEquals("报表组2 [02表 人工材料机械汇总表]", list.getModel().getElementAt(1).toString());
			assertEquals(2, list.getModel().getSize());
			// Disposed so the next view's pass starts with no dialog showing.
			TestHost.onEdt(dlg::dispose);
		}
		assertEquals("", host.errors());
	}

	@Test
	void buttonsRunThePanelsActionsAndPreviewOnlyAShownReport() {
		for (String view : VIEWS) {
			ReportPanel panel = show(view);
			assertFalse(host.button(view, "打印").isEnabled());
			// With no report selected, 预览 prints nothing and 打印 stays disabled.
			assertEquals("", click(view, "预览"));
			selectReport(panel, 0);
			assertTrue(host.button(view, "打印").isEnabled());
			String r = " 01表 总概算表\n";
			assertEquals(view + " 预览" + r, click(view, "预览"));
			assertEquals(view + " 导入报表\n", click(view, "导入"));
			assertEquals(view + " 导出报表\n", click(view, "导出"));
			assertEquals(view + " 导出报表Excel" + r, click(view, "导出报表Excel"));
			assertEquals(view + " 打印" + r, click(view, "打印"));
			assertEquals(view + " 刷新" + r, click(view, "刷新"));
			assertEquals(view + " 设置报表" + r, click(view, "设置报表"));
			// The zoom buttons run actions rather than panel lines, so no report name follows.
			assertEquals("action report_zoomin_action\n", click(view, "放大"));
			assertEquals("action report_zoomout_action\n", click(view, "缩小"));
		}
		assertEquals("", host.errors());
	}
}
