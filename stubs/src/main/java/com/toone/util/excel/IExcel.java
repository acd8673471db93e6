// Stand-in for the host's utilities (com.toone): not the real code.
package com.toone.util.excel;

import java.io.IOException;
import java.io.OutputStream;

/** A spreadsheet being written: sheets, cells by row and column, then the file. */
public interface IExcel {
	void createSheet(String name);

	void setCurrentSheet(int index);

	void setString(int row, int col, String value);

	void setDouble(int row, int col, double value);

	void writeTo(OutputStream out) throws IOException;
}
