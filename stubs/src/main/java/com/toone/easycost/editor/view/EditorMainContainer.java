// Stand-in for the host program EasyCost: not the real code. Its main window holds the ribbon
// (menutools.MenuToolsImpl) over the active view, as the host does.
package com.toone.easycost.editor.view;

import com.toone.easycost.editor.cell.deb.view.DEBPanel;
import com.toone.easycost.editor.cell.deb.view.GCSLPanel;
import com.toone.easycost.editor.cell.domain.CostFile;
import com.toone.easycost.editor.cell.view.CostfileFrame;
import com.toone.easycost.editor.plugins.util.IComponetListener;
import com.toone.easycost.editor.projman.view.ProjManPanel;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.editor.view.support.ChildPanel;
import com.toone.easycost.editor.view.support.MainFrameChild;
import com.toone.util.ui.TooneUIManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import menutools.MenuToolsImpl;

/** The host's main window: the ribbon at the top, the active view in the middle. */
public class EditorMainContainer extends JFrame {
	private static EditorMainContainer container;
	private static JDialog processWin;
	private static JLabel processMsg;
	public ProjManPanel prjManPanel;
	private final CostfileFrame costfileFrame;
	private final ActionView actionView;
	private final MenuTools menuTools;
	private final Map<String, MainFrameChild> views = new LinkedHashMap<String, MainFrameChild>();
	private final List<IComponetListener> componetListeners = new ArrayList<IComponetListener>();
	private final JPanel center = new JPanel(new BorderLayout());
	private MainFrameChild activePanel;

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			EditorMainContainer frame = start();
			frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
			frame.setVisible(true);
		});
	}

	/** Builds the main window from the cost file of the setting easycost.costfile; it is not shown yet. */
	public static EditorMainContainer start() {
		try {
			return new EditorMainContainer(CostFile.load(System.getProperty("easycost.costfile", "stubs/costfile.tsv")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private EditorMainContainer(CostFile costFile) {
		super("EasyCost - " + costFile.getName());
		container = this;
		costfileFrame = new CostfileFrame(costFile);
		prjManPanel = new ProjManPanel(costFile);
		views.put("预算书", costfileFrame.getDebPanel());
		views.put("统一组价", costfileFrame.getXmzjPanel());
		views.put("工程量", costfileFrame.getGCSLPanel());
		views.put("调价", costfileFrame.getTjPanel());
		views.put("分摊", costfileFrame.getFtPanel());
		views.put("取费", costfileFrame.getQfPanel());
		views.put("工料机汇总", costfileFrame.getRcjSumPanel());
		views.put("报表", costfileFrame.getReportPanel());
		views.put("价差", costfileFrame.getCnjcPanel());
		views.put("特殊材料价差", plain("特殊材料价差", 326));
		views.put("工程量清单", plain("工程量清单", 900));
		views.put("指标", plain("指标", 1000));
		views.put("项目管理", prjManPanel.getProjStructPanel());
		views.put("项目报表", prjManPanel.getProjReportPanel());
		views.put("项目工料机", prjManPanel.getProjRcjSumPanel());
		views.put("多方案对比", plain("多方案对比", 1800));

		UIManager.put("Button.hoverBoreground", new Color(0xCDE6F7));
		actionView = new ActionView(this);
		menuTools = new MenuToolsImpl(actionView);
		actionView.buildMenus(views.keySet().toArray(new String[0]));

		JPanel top = new JPanel(new BorderLayout());
		top.setBackground(TooneUIManager.C_MenuBar_BG1);
		top.add(menuTools.buildTopMenu(), BorderLayout.WEST);
		JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		right.setOpaque(false);
		right.add(menuTools.buildQQ());
		right.add(menuTools.buildSwitchButton());
		top.add(right, BorderLayout.EAST);
		JPanel toolbar = new JPanel();
		menuTools.initToolBar(toolbar);
		JPanel north = new JPanel(new BorderLayout());
		north.add(top, BorderLayout.NORTH);
		north.add(toolbar, BorderLayout.CENTER);
		add(north, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);
		setJMenuBar(actionView.getMenuBar());
		setSize(1280, 720);
		showView("预算书");
	}

	private static ChildPanel plain(String name, int viewId) {
		ChildPanel panel = new ChildPanel(name, viewId);
		JLabel label = new JLabel(name);
		label.setBorder(new EmptyBorder(20, 20, 20, 20));
		panel.add(label);
		return panel;
	}

	/**
	 * Makes a view active, as the host does: shows its panel, tells the ribbon the view's name and
	 * panel, and hands a 预算书 panel's bill-lock item to the ribbon.
	 */
	public void showView(String name) {
		MainFrameChild panel = views.get(name);
		activePanel = panel;
		center.removeAll();
		center.add((Component) panel);
		center.revalidate();
		center.repaint();
		actionView.fireMENU_COST_EDITOR(name);
		for (IComponetListener l : componetListeners) {
			l.onMainFrameChildView(panel);
		}
		if (panel instanceof DEBPanel && !(panel instanceof GCSLPanel)) {
			menuTools.changeLock(((DEBPanel) panel).getBillLock());
		}
	}

	public static EditorMainContainer getEditorContainer() {
		return container;
	}

	public CostfileFrame getCostfileFrame() {
		return costfileFrame;
	}

	public ProjManPanel getPrjManPanel() {
		return prjManPanel;
	}

	public MainFrameChild getActivePanel() {
		return activePanel;
	}

	public MenuTools getMenuTools() {
		return menuTools;
	}

	public void addComponetListener(IComponetListener l) {
		componetListeners.add(l);
	}

	/** Shows the small progress window. */
	public static void createProcessWin() {
		SwingUtilities.invokeLater(() -> {
			if (processWin == null) {
				processWin = new JDialog(container, "请稍候");
				processMsg = new JLabel("正在处理...");
				processMsg.setBorder(new EmptyBorder(12, 24, 12, 24));
				processWin.add(processMsg);
				processWin.pack();
				processWin.setLocationRelativeTo(container);
				processWin.setVisible(true);
			}
		});
	}

	public static void setProcessMsg(String msg) {
		SwingUtilities.invokeLater(() -> {
			if (processMsg != null) {
				processMsg.setText(msg);
			}
		});
	}

	public static void closeProcessWin() {
		SwingUtilities.invokeLater(() -> {
			if (processWin != null) {
				processWin.dispose();
				processWin = null;
			}
		});
	}
}
