// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.projman.view;

import com.toone.easycost.editor.projman.domain.EditorCellEntity;
import com.toone.easycost.editor.projman.domain.ProjStruEntity;
import com.toone.easycost.editor.view.support.ChildPanel;
import com.toone.easycost.editor.view.workspace.WorkSpaceManager;

import java.io.File;
import java.util.Arrays;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The project tree (项目管理): the project, and under it one cost file for each database
 * (&lt;id&gt;.db) in the folder of the setting easycost.datadir.
 */
public class ProjStructPanel extends ChildPanel {
	private final JTree tree = new JTree();

	public ProjStructPanel() {
		super("项目管理", 16);
		add(new JScrollPane(tree));
	}

	/** Reads the tree anew from the data folder each time the panel is shown. */
	@Override
	public void addNotify() {
		super.addNotify();
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new ProjStruEntity("建设项目"));
		String[] names = new File(WorkSpaceManager.getDataDir()).list((dir, name) -> name.matches("[^_]+\\.db"));
		if (names == null) {
			names = new String[0];
		}
		Arrays.sort(names);
		for (String name : names) {
			String id = name.substring(0, name.length() - 3);
			root.add(new DefaultMutableTreeNode(new EditorCellEntity(id, id, false)));
		}
		tree.setModel(new DefaultTreeModel(root));
	}

	/** The selected node (the project when nothing is selected). */
	public DefaultMutableTreeNode getSelItem() {
		Object node = tree.getLastSelectedPathComponent();
		return (DefaultMutableTreeNode) (node != null ? node : tree.getModel().getRoot());
	}

	/** The host enables the tree's actions for the selected node; the stand-in says so. */
	public void setActEnable() {
		System.out.println("项目管理 actions enabled for " + getSelItem().getUserObject());
	}
}
