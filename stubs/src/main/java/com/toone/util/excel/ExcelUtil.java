// Stand-in for the host's utilities (com.toone): not the real code; it hands on to Apache POI.
package com.toone.util.excel;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.WorkbookUtil;

/** Creates .xls workbooks. */
public class ExcelUtil {
	public static IExcel createNew() {
		return new PoiExcel();
	}

	private static class PoiExcel implements IExcel {
		private final HSSFWorkbook book = new HSSFWorkbook();
		private Sheet sheet;

		public void createSheet(String name) {
			book.createSheet(WorkbookUtil.createSafeSheetName(name));
		}

		public void setCurrentSheet(int index) {
			sheet = book.getSheetAt(index);
		}

		private Cell cell(int row, int col) {
			Row r = sheet.getRow(row);
			if (r == null) {
				r = sheet.createRow(row);
			}
			return r.createCell(col);
		}

		public void setString(int row, int col, String value) {
			cell(row, col).setCellValue(value);
		}

		public void setDouble(int row, int col, double value) {
			cell(row, col).setCellValue(value);
		}

		public void writeTo(OutputStream out) throws IOException {
			book.write(out);
		}
	}
}
