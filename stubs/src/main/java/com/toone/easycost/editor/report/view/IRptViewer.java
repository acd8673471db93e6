// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.report.view;

/** A report viewer. */
public interface IRptViewer {
}
