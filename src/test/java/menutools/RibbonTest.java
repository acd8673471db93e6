package menutools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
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

	@Test
	void eachViewShowsItsCardAndHandsItThePanel() {
		String[][] views = { { "预算书", "预算书" }, { "统一组价", "统一组价" }, { "工程量", "工程量采集" }, { "调价", "调价" },
				{ "分摊", "分摊" }, { "取费", "取费" }, { "工料机汇总", "工料机汇总" }, { "报表", "报表" }, { "价差", "价差" },
				{ "特殊材料价差", "特殊材料价差" }, { "工程量清单", "工程量清单" }, { "指标", "指标" }, { "项目管理", "项目管理" },
				{ "项目报表", "项目报表" }, { "项目工料机", "项目工料机" }, { "多方案对比", "多方案对比" } };
		for (String[] v : views) {
			host.view(v[0]);
			assertSame(host.card(v[1]), shownCard(), v[0]);
			assertEquals(v[1], topRow().get(4));
		}
		assertEquals("", host.errors());
	}
}
