/*
 * Writes a small tab-separated cost file, opens the host on it, chooses the 调价 view and clicks
 * 导出Excel, which opens a modal file chooser. One test approves a file name and reads the written
 * .xls back with POI to check its header, row order and numbers. The other cancels and checks that
 * nothing was written and no progress dialog is left. Each test must call export() first, since
 * that is where the host starts.
 */
package menutools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 调价 → 导出Excel writes the cost file's items to an .xls. */
class TJExportExcelTest {
	/**
	 * Shared by both tests; each rewrites tj.tsv there.
	 */
	@TempDir
	static Path dir;
	/**
	 * Set in export(), because the host has to start on this test's own cost file.
	 */
	private TestHost host;

	@AfterEach
	void close() {
		host.close();
	}

	/** Starts on a cost file whose items are out of number order, and clicks 导出Excel. */
	private JFileChooser export() throws Exception {
		Path cf = dir.resolve("tj.tsv");
		// Item fields after the kind: number, name, unit, quantity, five coefficients, old unit
		// price, unit price, not-adjusted flag and note. The numbers 2, 1.10, 1.1a, 1.2, 1 and 1.1
		// are deliberately out of order.
		Files.writeString(cf, "costfile\tcf9\t测试工程\n"
				+ "item\tqd\t2\t其他工程\t项\t1\t1\t1\t1\t1\t1\t5000\t4800\tfalse\t\n"
				+ "item\tqd\t1.10\t排水工程\tm\t1500\t1\t1\t1\t1\t1\t210\t204.5\tfalse\t边沟\n"
				+ "item\tglj\t1.1a\t人工\t工日\t360\t1\t1\t1\t1\t1\t106.28\t106.28\ttrue\t不调\n"
				+ "item\tqd\t1.2\t填方\tm3\t8000\t1.1\t1.05\t0.9\t1\t0.98\t18.5\t17.9\tfalse\t\n"
				+ "item\tqd\t1\t路基工程\tkm\t5\t1\t1\t1\t1\t1\t1250000\t1200000\tfalse\t\n"
				+ "item\tde\t1.1\t挖方\tm3\t12000\t1\t1\t1\t1\t1\t25.6\t24.3\tfalse\t土方\n", StandardCharsets.UTF_8);
		host = new TestHost(cf.toString());
		host.view("调价");
		// Not click(): doClick would block the event thread in the modal chooser, so onEdt would
		// never return.
		TestHost.clickLater(host.button("调价", "导出Excel"));
		return TestHost.shown(JFileChooser.class);
	}

	/**
	 * Numeric cells become "#" plus their value, so a row's numbers and strings fit in one list.
	 */
	private static List<String> cells(Row row) {
		List<String> list = new ArrayList<String>();
		row.forEach(c -> list.add(c.getCellType() == CellType.NUMERIC ? "#" + c.getNumericCellValue() : c.getStringCellValue()));
		return list;
	}

	@Test
	void exportWritesHeaderAndItemsInNumberOrder() throws Exception {
		JFileChooser fc = export();
		TestHost.onEdt(() -> {
			// Given without an extension; the exported file is expected with ".xls" added and the
			// brackets kept.
			fc.setSelectedFile(dir.resolve("调价[终版]").toFile());
			fc.approveSelection();
		});
		// The export goes on only after its success message is answered with button 0.
		TestHost.answer("导出成功！", 0);
		try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(dir.resolve("调价[终版].xls").toFile()))) {
			Sheet sheet = book.getSheetAt(0);
			assertEquals(List.of("编号", "名称", "不调价", "单位", "工程量", "人工", "材料", "机械", "费率", "单价",
					"调前报价-综合单价", "调前报价-金额", "目标报价-综合单价", "目标报价-金额", "单价差额", "合价差额", "备注"),
					cells(sheet.getRow(0)));
			List<String> nos = new ArrayList<String>();
			for (int r = 1; r <= sheet.getLastRowNum(); r++) {
				List<String> row = cells(sheet.getRow(r));
				// Column 2 is 不调价, written as 是 or 否 from the item's flag.
				nos.add(row.get(0) + " " + row.get(2));
			}
			// Number parts compare as numbers, so 1.2 (2) comes before 1.10 (10), and 1.1 before
			// 1.1a.
			assertEquals(List.of("1 否", "1.1 否", "1.1a 是", "1.2 否", "1.10 否", "2 否"), nos);
			// After sorting, row 4 is 1.2 填方.
			Row fill = sheet.getRow(4);
			// The empty note is still written as a cell, which gives 17 cells.
			assertEquals(List.of("填方", "m3", "", 17), List.of(fill.getCell(1).getStringCellValue(),
					fill.getCell(3).getStringCellValue(), fill.getCell(16).getStringCellValue(), cells(fill).size()));
			double[] numbers = new double[12];
			for (int c = 4; c < 16; c++) {
				numbers[c - 4] = fill.getCell(c).getNumericCellValue();
			}
			// Derived for 填方: old total 18.5×8000=148000, new total 17.9×8000=143200, unit
			// difference 17.9−18.5=−0.6, total difference 143200−148000=−4800.
			assertArrayEquals(new double[] { 8000, 1.1, 1.05, 0.9, 1, 0.98, 18.5, 148000, 17.9, 143200, -0.6, -4800 },
					numbers, 1e-6);
		}
		// Returns null while the 请稍候 dialog shows, so polling continues until it closes or 10 s
		// pass.
		TestHost.waitFor(() -> processWinShown() ? null : true);
		assertFalse(host.errors().contains("Exception"));
	}

	private static boolean processWinShown() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof JDialog && "请稍候".equals(((JDialog) w).getTitle())) {
				return true;
			}
		}
		return false;
	}

	@Test
	void cancelWritesNothing() throws Exception {
		JFileChooser fc = export();
		// The chooser is expected to start in the export folder under easycost.datadir, proposing
		// the project name plus .xls.
		File export = new File(System.getProperty("easycost.datadir"), "export").getAbsoluteFile();
		assertEquals(List.of("测试工程.xls", export), TestHost.edt(() -> List.of(fc.getSelectedFile().getName(),
				fc.getCurrentDirectory().getAbsoluteFile())));
		// If the folder does not exist, list() gives null before and after, and the comparison
		// still passes.
		String[] before = export.list();
		TestHost.onEdt(fc::cancelSelection);
		// Gives any export work the cancel might still have started time to write something before
		// the folder is listed again.
		Thread.sleep(300);
		TestHost.idle();
		assertArrayEquals(before, export.list());
		// A relative File resolves against the working directory; this checks that no file was
		// written there.
		assertFalse(new File("测试工程.xls").exists());
		assertFalse(processWinShown());
	}
}
