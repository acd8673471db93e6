/*
 * Checks that the 价差 card's 设置所有调差材料 items write a typed percentage into one column of the 价差
 * table, that cancelling writes nothing, and that the two Excel buttons stay usable and run their
 * actions in both price-difference views. Input dialogs are opened with clickLater and answered by
 * a helper that types into the dialog's text field and then presses a button.
 */
package menutools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import menutools.toolbarcard.ToolItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** 价差 → 设置所有调差材料 sets a value on every adjusted material. */
class PriceDifferenceTest {
	private final TestHost host = new TestHost();

	@AfterEach
	void close() {
		host.close();
	}

	/** The 价差 table's column of that title, top to bottom, as the table shows it. */
	private List<Object> column(String title) {
		JTable table = TestHost.find(host.frame.getContentPane(), JTable.class, null);
		// Looks the column up by header title, so the check does not depend on column order.
		int col = table.getColumnModel().getColumnIndex(title);
		List<Object> values = new ArrayList<Object>();
		for (int row = 0; row < table.getRowCount(); row++) {
			values.add(table.getValueAt(row, col));
		}
		return values;
	}

	@Test
	void setAllAdjustedMaterials() {
		host.view("价差");
		ToolItem setAll = (ToolItem) host.button("价差", "设置所有调差材料");
		List<String> items = new ArrayList<String>();
		for (JMenuItem i : TestHost.all(setAll.getPopup(), JMenuItem.class)) {
			items.add(i.getText());
		}
		assertEquals(List.of("设置风险系数(%)", "设置业主承担Ⅰ(%)", "设置风险系数Ⅱ(%)"), items);
		String[] titles = { "风险系数(%)", "业主承担Ⅰ(%)", "风险系数Ⅱ(%)" };
		for (int i = 0; i < titles.length; i++) {
			// The next title round the list, e.g. i = 2 gives titles[0], is read before and after
			// to show that setting one column leaves that neighbour unchanged.
			List<Object> other = column(titles[(i + 1) % 3]);
			TestHost.clickLater(host.button("价差", "设置所有调差材料-" + titles[i]));
			answer("请输入" + titles[i], "5", 0);
			// Only rows 1 to 3 take the value; rows 0 and 4 stay 0.0, matching the 否 rows of the
			// 调差 column checked after the loop.
			assertEquals(List.of(0.0, 5.0, 5.0, 5.0, 0.0), column(titles[i]), titles[i]);
			assertEquals(other, column(titles[(i + 1) % 3]), titles[i]);
		}
		assertEquals(List.of("否", "是", "是", "是", "否"), column("调差"));
		assertEquals("", host.errors());
	}

	@Test
	void cancelChangesNothing() {
		host.view("价差");
		TestHost.clickLater(host.button("价差", "设置所有调差材料-风险系数Ⅱ(%)"));
		answer("请输入风险系数Ⅱ(%)", "5", 1);
		assertEquals(List.of(0.0, 0.0, 0.0, 0.0, 0.0), column("风险系数Ⅱ(%)"));
		assertEquals("", host.errors());
	}

	@Test
	void excelButtonsStayEnabledAndRun() {
		for (String view : new String[] { "价差", "特殊材料价差" }) {
			host.view(view);
			host.printed();
			for (String key : new String[] { "导入Excel刷价", "导出Excel刷价" }) {
				AbstractButton b = host.button(view, key);
				assertTrue(b.isEnabled() && b.isShowing(), key);
				TestHost.click(b);
			}
			assertEquals("action costfile_excelblock_import_action\naction costfile_excelblock_export_action\n",
					host.printed(), view);
		}
	}

	/** Types the text into the shown input dialog asking for the message, then presses its button (0 OK, 1 cancel). */
	private static void answer(String message, String text, int button) {
		// Polls showing windows until one holds a JOptionPane whose message contains the text,
		// then takes that pane's text field.
		JTextField field = TestHost.waitFor(() -> {
			for (Window w : Window.getWindows()) {
				JOptionPane p = w.isShowing() ? TestHost.find(w, JOptionPane.class, null) : null;
				if (p != null && String.valueOf(p.getMessage()).contains(message)) {
					return TestHost.find(p, JTextField.class, null);
				}
			}
			return null;
		});
		// The text is set on the event thread before the button is pressed, so OK reads the typed
		// value.
		TestHost.onEdt(() -> field.setText(text));
		TestHost.answer(message, button);
	}
}
