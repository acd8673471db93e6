// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.view.dlg;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/** A save dialog proposing a file name and filtering the given extensions (".xls,.xlsx"). */
public class SaveAsDlg extends JFileChooser {
	public SaveAsDlg(String defaultName, String extensions, String description) {
		String[] exts = extensions.replace(".", "").split(",");
		setFileFilter(new FileNameExtensionFilter(description, exts));
		setSelectedFile(new File(defaultName));
	}
}
