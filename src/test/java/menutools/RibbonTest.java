package menutools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;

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
}
