/*
 * Drives the 取费 card against the rate and fee tables of the host's 取费 view. The host is a final
 * field, and JUnit makes a new instance per test, so each test gets its own host, closed after it.
 * tables() switches to the view and returns its TFixedTable list, the first being the rate table;
 * columns() renders a table's fixed and scrolling headers as one string; export() saves a sheet
 * through the file chooser and reads it back with POI.
 */
package menutools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.toone.util.ui.fixrow.TFixedTable;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 取费 locks rate columns, exports the rate and fee tables, runs its template buttons. */
class FeeCardTest {
	@TempDir
	Path dir;
	private final TestHost host = new TestHost();

	@AfterEach
	void close() {
		host.close();
	}

	private List<TFixedTable> tables() {
		// Switches the view before searching, since the search runs over whatever the content pane
		// holds at that moment.
		host.view("取费");
		return TestHost.all(host.frame.getContentPane(), TFixedTable.class);
	}

	/** Fixed column names, then the scrolling ones. */
	private static String columns(TFixedTable t) {
		JScrollPane sp = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, t);
		String s = "";
		// Without a row header nothing is fixed and the string starts with "|". Example: fixed
		// 工程类别 and 其他工程费(%), then scrolling 规费(%), gives "工程类别 其他工程费(%) | 规费(%)".
		if (sp.getRowHeader() != null) {
			JTable fixed = (JTable) sp.getRowHeader().getView();
			for (int i = 0; i < fixed.getColumnCount(); i++) {
				s += fixed.getColumnName(i) + " ";
			}
		}
		s += "|";
		for (int i = 0; i < t.getColumnCount(); i++) {
			s += " " + t.getColumnName(i);
		}
		return s;
	}

	@Test
	void lockFixesColumnsUpToTheSelectedOneAndUnlockFreesThem() {
		TFixedTable rates = tables().get(0);
		// Selecting column 1 before locking fixes columns 0 and 1, as the first expected string
		// shows.
		TestHost.onEdt(() -> rates.changeSelection(0, 1, false, false));
		TestHost.click(host.button("取费", "锁定费率列"));
		assertEquals("工程类别 其他工程费(%) | 规费(%) 企业管理费(%) 利润(%) 税金(%)", columns(rates));
		TestHost.click(host.button("取费", "撤消列锁定"));
		assertEquals("| 工程类别 其他工程费(%) 规费(%) 企业管理费(%) 利润(%) 税金(%)", columns(rates));
	}

	/** Clicks the drop-down item, saves to the name and reads the sheet back, a row a line. */
	private List<String> export(String key, String name) throws Exception {
		// clickLater because the file chooser is modal; it is then filled and approved on the
		// event thread.
		TestHost.clickLater(host.button("取费", key));
		JFileChooser fc = TestHost.shown(JFileChooser.class);
		TestHost.onEdt(() -> {
			fc.setSelectedFile(dir.resolve(name).toFile());
			fc.approveSelection();
		});
		// The chosen name has no extension, and the workbook is expected at that name plus .xls.
		File file = dir.resolve(name + ".xls").toFile();
		// The export may finish after approveSelection returns, so the test polls until the file
		// exists.
		TestHost.waitFor(() -> file.exists() ? true : null);
		List<String> lines = new ArrayList<String>();
		try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file))) {
			Sheet sheet = book.getSheetAt(0);
			for (Row row : sheet) {
				List<String> cells = new ArrayList<String>();
				// Numeric cells are marked with # and printed as doubles, so 9 in the sheet reads
				// as #9.0 and 1.25 as #1.25.
				row.forEach(c -> cells.add(c.getCellType() == CellType.NUMERIC ? "#" + c.getNumericCellValue() : c.getStringCellValue()));
				lines.add(String.join(" ", cells));
			}
		}
		return lines;
	}

	@Test
	void exportWritesRateAndFeeTables() throws Exception {
		// Called only to show the 取费 view before exporting.
		tables();
		assertEquals(List.of("工程类别 其他工程费(%) 规费(%) 企业管理费(%) 利润(%) 税金(%)",
				"人工土方 #1.25 #36.5 #3.18 #7.42 #9.0", "机械土方 #1.18 #36.5 #3.52 #7.42 #9.0",
				"构造物Ⅰ #2.31 #36.5 #4.44 #7.42 #9.0"), export("导出费率-导出到excel", "费率"));
		assertEquals(List.of("编号 名称 计算基数 费率(%)", "1 直接费 人工费+材料费+机械费 #100.0", "2 措施费 直接费 #5.5",
				"3 企业管理费 直接费 #3.52", "4 利润 直接费+措施费+企业管理费 #7.42", "5 税金 1+2+3+4 #9.0"),
				export("导出模板-导出取费模板到excel", "取费模板"));
	}

	@Test
	void templateAndOtherButtonsRunTheirActions() {
		tables();
		host.printed();
		String[] keys = { "保存到我的模板", "模板对比", "保存", "计算", "计算器", "备注", "费率*系数", "费率加权计算", "恢复默认费率", "刷新费率",
				"维护我的模板", "自定义模板", "删除选中项", "审核删除恢复", "导入费率-从本地导入", "导入费率-复制其他工程费率", "导出费率-导出软件格式",
				"导入模板-复制其他工程模板", "导入模板-从我的模板导入", "新增项-新增同级费用项", "新增项-新增子费用项", "选择项-选择同级费用项",
				"选择项-选择子费用项" };
		// Clicked in the order of keys and the expected text follows that order; both 维护我的模板 and
		// 导入模板-从我的模板导入 print manage_qf_action.
		for (String key : keys) {
			TestHost.click(host.button("取费", key));
		}
		assertEquals("取费 保存到我的模板\n取费 模板对比\naction file_save_action\naction costfile_calculate_action\n"
				+ "action tool_calculator_action\naction note_action\naction qf_fl_mult_action\naction qf_fl_weighted_action\n"
				+ "action qf_fl_reset_action\naction qf_fl_reload_action\naction manage_qf_action\naction qf_fy_user_def_action\n"
				+ "action qf_fy_delete_after_action\naction qf_fy_sel_restore_del_action\naction qf_flfile_import_action\n"
				+ "action qf_fl_import_action\naction qf_flfile_saveas_action\naction qf_temp_import_action\n"
				+ "action manage_qf_action\naction qf_fy_insert_after_action\naction qf_fy_insert_child_action\n"
				+ "action qf_fy_sel_after_action\naction qf_fy_sel_child_action\n", host.printed());
	}
}
