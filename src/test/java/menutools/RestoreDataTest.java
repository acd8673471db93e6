/*
 * Writes a cost-file database, its backups and other files into a fresh directory under the data
 * directory, points the easycost.datadir property at it, then opens 项目管理. backups() selects a cost
 * file in the project tree and returns the entries of the 还原数据 drop-down, which list that file's
 * backups by time. The tests restore one backup and check contents and names, then cover answering
 * no, an open file and a file without backups. The property and directory are put back and removed
 * after each test.
 */
package menutools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import menutools.toolbarcard.ToolItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** 项目管理 → 还原数据 restores a cost file's database from one of its backups. */
class RestoreDataTest {
	/**
	 * Read at construction, before files() changes the property, so close() can restore the
	 * original value.
	 */
	private final String dataDir = System.getProperty("easycost.datadir");
	private final TestHost host = new TestHost();
	private Path dir;

	@BeforeEach
	void files() throws IOException {
		dir = Files.createTempDirectory(Files.createDirectories(Path.of(dataDir)), "restore");
		// Set before host.view below, so the project view reads this directory.
		System.setProperty("easycost.datadir", dir.toString());
		write("p1.db", "current", 0);
		write("20240101120000_p1.db", "january", 1704110400000L);
		write("20240202120000_p1.db", "february", 1706875200000L);
		write("p2.db", "no backups", 0);
		write("cf001.db", "open", 0);
		write("20240101120000_cf001.db", "open backup", 0);
		// Viewed only after all files exist, so the tree sees them.
		host.view("项目管理");
	}

	@AfterEach
	void close() throws IOException {
		host.close();
		System.setProperty("easycost.datadir", dataDir);
		for (File f : dir.toFile().listFiles()) {
			f.delete();
		}
		Files.delete(dir);
	}

	private void write(String name, String content, long time) throws IOException {
		File f = Files.writeString(dir.resolve(name), content).toFile();
		// Only nonzero times are applied; files written with 0 keep their write time.
		if (time > 0) {
			f.setLastModified(time);
		}
	}

	private String read(String name) throws IOException {
		return Files.readString(dir.resolve(name));
	}

	private List<String> names() {
		List<String> names = new ArrayList<String>();
		for (String n : dir.toFile().list()) {
			names.add(n);
		}
		names.sort(null);
		return names;
	}

	/** Selects the cost file in the project tree, clicks 还原数据 and answers the shown list. */
	private List<JMenuItem> backups(String costFile) {
		JTree tree = TestHost.find(host.frame.getContentPane(), JTree.class, null);
		TestHost.onEdt(() -> {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			for (int i = 0; i < root.getChildCount(); i++) {
				// Selects the root child whose text equals the name; with no match the selection
				// is left as it was.
				if (root.getChildAt(i).toString().equals(costFile)) {
					tree.setSelectionPath(new javax.swing.tree.TreePath(((DefaultMutableTreeNode) root.getChildAt(i)).getPath()));
				}
			}
		});
		ToolItem revert = (ToolItem) host.button("项目管理", "还原数据");
		TestHost.click(revert);
		JPopupMenu popup = revert.getPopup();
		List<JMenuItem> items = TestHost.all(popup, JMenuItem.class);
		// The popup is hidden after its items are collected; the tests still click those items
		// directly.
		TestHost.onEdt(() -> popup.setVisible(false));
		return items;
	}

	private static String time(long t) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
	}

	@Test
	void restoresTheChosenBackupAndKeepsTheReplacedOne() throws IOException {
		List<JMenuItem> items = backups("p1");
		// The entries show last-modified times, newest first: the later backup, then the earlier.
		assertEquals(List.of(time(1706875200000L), time(1704110400000L)), items.stream().map(JMenuItem::getText).toList());
		TestHost.clickLater(items.get(1));
		TestHost.answer("是否将选中数据还原为:[" + time(1704110400000L) + "]时间的数据?", 0);
		TestHost.answer("数据还原成功!", 0);
		assertEquals("january", read("p1.db"));
		List<String> names = names();
		// Still six files: the restored backup is gone and a new backup of p1 with a 14-digit
		// prefix holds the content it replaced.
		assertEquals(6, names.size());
		assertFalse(names.contains("20240101120000_p1.db"));
		// The new backup is expected third in sorted order, after the two remaining backup names.
		String kept = names.get(2);
		assertTrue(kept.matches("\\d{14}_p1\\.db"), kept);
		assertEquals("current", read(kept));
		assertEquals("", host.errors());
	}

	@Test
	void answeringNoTheOpenFileAndNoBackupsChangeNothing() throws IOException {
		List<String> before = names();
		TestHost.clickLater(backups("p1").get(0));
		TestHost.answer("是否将选中数据还原为", 1);
		// cf001 has one backup but is open, so choosing it shows the 该文件已打开 message instead of
		// restoring.
		List<JMenuItem> open = backups("cf001");
		assertEquals(1, open.size());
		TestHost.clickLater(open.get(0));
		TestHost.answer("该文件已打开", 0);
		// p2 has no backups, so its drop-down is empty.
		assertEquals(List.of(), backups("p2"));
		assertEquals(before, names());
		assertEquals("current", read("p1.db"));
		assertEquals("open", read("cf001.db"));
		assertEquals("", host.errors());
	}
}
