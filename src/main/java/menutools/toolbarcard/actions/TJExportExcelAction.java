/*
 * Exports the cost file's ZM items from the open TJ panel into a spreadsheet. actionPerformed asks
 * for a target path on the event thread. A background thread then builds one sheet with a header
 * row and one row per item, sorted by BSItemComparator, and writes it to disk. It reports success
 * or failure back on the event thread, and the progress window opened before the thread starts is
 * closed by the worker on every path.
 */
package menutools.toolbarcard.actions;

import com.toone.easycost.base.util.BSItemComparator;
import com.toone.easycost.base.view.component.BaseAction;
import com.toone.easycost.base.view.dlg.SaveAsDlg;
import com.toone.easycost.base.view.dlg.TOptionPane;
import com.toone.easycost.editor.cell.deb.domain.ZMItemEntity;
import com.toone.easycost.editor.cell.deb.domain.ZMItemList;
import com.toone.easycost.editor.cell.tj.view.TJPanel;
import com.toone.easycost.editor.view.EditorMainContainer;
import com.toone.easycost.editor.view.workspace.WorkSpaceManager;
import com.toone.util.excel.ExcelUtil;
import com.toone.util.excel.IExcel;
import com.toone.util.lang.StringUtil;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * 造价文件-导出Excel
 *
 */
public class TJExportExcelAction extends BaseAction {

    public TJExportExcelAction() {
        super("导出Excel", null, null, "导出Excel", "tj_export_excel_action");
    }

    /**
     * Returns with no effect when no TJ panel is open or the user cancels the dialog; otherwise
     * the export runs on a separate thread.
     */
    public void actionPerformed(final ActionEvent e) {
        TJPanel tjPanel = EditorMainContainer.getEditorContainer().getCostfileFrame().getTjPanel();
        if (null == tjPanel) {
            return;
        }
        // The suggested name is the table root, passed through StringUtil.getNotNullAndTrim, with
        // ".xls" appended.
        String seled = StringUtil.getNotNullAndTrim(tjPanel.getTableTJ().getRoot()) + ".xls";
        JFileChooser jf = new SaveAsDlg(seled, ".xls,.xlsx", ".xls,.xlsx");
        jf.setCurrentDirectory(new File(WorkSpaceManager.getExportDataDir()));
        // Turning off the all-files filter leaves only the spreadsheet filters given to SaveAsDlg.
        jf.setAcceptAllFileFilterUsed(false);
        int retValue = jf.showSaveDialog(tjPanel);
        if (retValue != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String filePath = jf.getSelectedFile().getAbsolutePath();
        // A path typed without an extension gets ".xls", so "C:\out\report" becomes
        // "C:\out\report.xls" and "report.xlsx" stays as is; the check is case-sensitive, so
        // "a.XLS" becomes "a.XLS.xls".
        if (!filePath.endsWith(".xls") && !filePath.endsWith(".xlsx")) {
            filePath += ".xls";
        }
        // Copied into a final local so the anonymous thread can capture it.
        final String realFilePath = filePath;

        // Opened on the event thread before the worker starts; the worker closes it after success
        // or failure and again in finally.
        EditorMainContainer.createProcessWin();

        // 启动线程处理
        Thread t = new Thread() {
            public void run() {
                EditorMainContainer.setProcessMsg("导出Excel");
                IExcel xls = null;
                OutputStream fos = null;
                try {
                    // 创建Excel
                    xls = ExcelUtil.createNew();
                    // The sheet takes the output file's name including its extension, e.g.
                    // "report.xls".
                    xls.createSheet(new File(realFilePath).getName());
                    xls.setCurrentSheet(0);
                    // Row 0 holds the header; each item increments startRow before writing, so the
                    // nth sorted item lands on row n.
                    int startRow = 0;

                    // 构建表头
                    xls.setString(startRow, 0, "编号");
                    xls.setString(startRow, 1, "名称");
                    xls.setString(startRow, 2, "不调价");
                    xls.setString(startRow, 3, "单位");
                    xls.setString(startRow, 4, "工程量");

                    xls.setString(startRow, 5, "人工");
                    xls.setString(startRow, 6, "材料");
                    xls.setString(startRow, 7, "机械");
                    xls.setString(startRow, 8, "费率");

                    xls.setString(startRow, 9, "单价");
                    xls.setString(startRow, 10, "调前报价-综合单价");
                    xls.setString(startRow, 11, "调前报价-金额");
                    xls.setString(startRow, 12, "目标报价-综合单价");
                    xls.setString(startRow, 13, "目标报价-金额");

                    xls.setString(startRow, 14, "单价差额");
                    xls.setString(startRow, 15, "合价差额");
                    xls.setString(startRow, 16, "备注");

                    // Sorting a copy reorders only the exported rows, not the list held by the
                    // cost file.
                    ZMItemList zmItemList = tjPanel.getCostFileRuntime().getCostFile().getZmItemList();
                    List<ZMItemEntity> list = new ArrayList<ZMItemEntity>();
                    list.addAll(zmItemList.getItems());
                    //排序
                    Collections.sort(list, new BSItemComparator());
                    for (ZMItemEntity entity : list) {
                        startRow++;
                        // 设置数据
                        xls.setString(startRow, 0, entity.getNo());
                        xls.setString(startRow, 1, entity.getName());
                        // The flag is written as the text "是" (yes) or "否" (no), not as a boolean
                        // cell.
                        xls.setString(startRow, 2, entity.isNotTj() ? "是" : "否");
                        xls.setString(startRow, 3, entity.getUnit());
                        xls.setDouble(startRow, 4, entity.getGcl());

                        // Columns 5 to 9 take the values under the headers 人工, 材料, 机械, 费率 and 单价,
                        // written as numbers.
                        xls.setDouble(startRow, 5, entity.getTjrgxs());
                        xls.setDouble(startRow, 6, entity.getTjclxs());
                        xls.setDouble(startRow, 7, entity.getTjjxxs());
                        xls.setDouble(startRow, 8, entity.getTjflxs());

                        xls.setDouble(startRow, 9, entity.getTjdjxs());

                        xls.setDouble(startRow, 10, entity.getOldUnitPrice());
                        xls.setDouble(startRow, 11, entity.getOldTotalPrice());

                        xls.setDouble(startRow, 12, entity.getUnitPrice());
                        xls.setDouble(startRow, 13, entity.getTotalPrices());

                        xls.setDouble(startRow, 14, entity.getUnitDeata());
                        xls.setDouble(startRow, 15, entity.getTotalPriceDeata());

                        xls.setString(startRow, 16, entity.getNote());
                    }

                    // 保存文件
                    fos = new FileOutputStream(realFilePath);
                    xls.writeTo(fos);
                    // 关闭输出流
                    fos.close();

                    // Dialogs go through invokeLater because this code runs on the worker thread
                    // and Swing components must be used on the event thread.
                    EditorMainContainer.closeProcessWin();
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            TOptionPane.showMessageDialog(tjPanel, "导出成功！");
                        }
                    });
                } catch (Exception ex) {
                    // Any exception, including I/O errors while writing, is printed and ends in
                    // the failure dialog.
                    ex.printStackTrace();
                    EditorMainContainer.closeProcessWin();
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            TOptionPane.showMessageDialog(tjPanel, "导出失败！");
                        }
                    });
                } finally {
                    // 关闭输出流数据
                    try {
                        // fos stays null when the failure came before the file was opened, so the
                        // guard avoids a NullPointerException.
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    // Runs on every path, so the progress window is dismissed even when an Error
                    // escapes the catch above.
                    EditorMainContainer.closeProcessWin();
                }
            }
        };
        // start returns at once, so actionPerformed finishes while the export keeps running.
        t.start();
    }


}
