/*
 * Builds the ribbon toolbar card for the project report view. init lays out the buttons and two
 * combo boxes and stores each button in map under its label key. fillAction then gives each key
 * either a shared action id or a listener that calls into the current ReportPanel. Much of that
 * panel's state (viewer, report operator, group list, save method, button actions) is reached by
 * reflection on named private members of ReportPanel or its superclass. reportPanel is replaced
 * whenever a ReportPanel child is shown, and the card's buttons and combo boxes are then
 * resynchronised with it.
 */
package menutools.toolbarcard;

import com.toone.easycost.editor.cell.domain.RptGroup;
import com.toone.easycost.editor.report.util.RptOperate;
import com.toone.easycost.editor.report.view.IRptViewer;
import com.toone.easycost.editor.report.view.JRViewer;
import com.toone.easycost.editor.report.view.OperateRptGroupDlg;
import com.toone.easycost.editor.report.view.ReportPanel;
import com.toone.easycost.editor.view.action.ActionView;
import com.toone.easycost.editor.view.support.MainFrameChild;
import com.toone.ui.ribbon.RibbonSkinManager;
import com.toone.util.ui.view.Viewable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import menutools.MenuToolConstants;
import menutools.ToolBarCardFactory;
import menutools.ToolbarCard;

public class Menu_ProjRpt_Card extends ToolbarCard
{
	/**
	 * Panel whose state the card mirrors; taken from the main frame in init and replaced in
	 * onMainFrameChildView only when the shown child is a ReportPanel.
	 */
	private ReportPanel reportPanel;
	/**
	 * Buttons kept as fields because listeners and the changeReportBtn methods enable or rebind
	 * them after init; the other buttons are reachable only through map.
	 */
	private AbstractButton customrpt;
	private AbstractButton standardrpt;
	private AbstractButton saverptgroup;
	private AbstractButton rptgroup;
	private AbstractButton viewButton;
	private AbstractButton saveButton;
	private AbstractButton printButton;
	private AbstractButton reloadButton;
	private AbstractButton printSetButton;
	private JComboBox<String> paperSize;
	/**
	 * Last value read by getRptOperate; it is returned unchanged when a later reflective read
	 * fails.
	 */
	private RptOperate rptOperate;
	/**
	 * Reflective handles, looked up again on every call that uses them.
	 */
	private Method saveRptGroup;
	private Field rptGroupList;
	/**
	 * Both combo boxes are created lazily once; paperSize ends up referring to the same instance
	 * as cbxPaperSize.
	 */
	private JComboBox<String> cmbZoom;
	private JComboBox<String> cbxPaperSize;
	/**
	 * Looked up once, on the viewer class present when the paper-size box is created.
	 */
	private Method paperSizeMethod;
	public Menu_ProjRpt_Card(String id, ActionView actionview)
	{
		super(id, actionview);
	}

	@Override
	protected void init()
	{
		// Read first because later steps enable buttons from reportPanel.isEdited and the combo
		// boxes read its viewer.
		reportPanel = actionview.mainframe.getPrjManPanel().getProjReportPanel();
		JPanel panel;
		AbstractButton btn;
		String key;
		key = "保存";
		btn = ToolBarCardFactory.createBtn32x32(key,
				"menutools/icon32x32/1wj_保存.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		key = "计算";
		btn = ToolBarCardFactory.createBtn32x32(key,
				"menutools/icon32x32/1wj_计算.png", 60, 65, false);
		map.put(key, btn);
		add(btn);
		// A two-row grid stacks two small buttons in one column of the ribbon.
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "计算器";
		btn = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/5xm_计算器.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "备注";
		btn = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/5xm_备注.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		add(ToolBarCardFactory.createSeparation());
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "导入";
		btn = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/1wj_导入.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "导出";
		btn = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/1wj_导出.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "导出报表Excel";
		saveButton = ToolBarCardFactory.createBtn32x32(key,
				"menutools/icon32x32/导出报表excel.png", 80, 30, false);
		map.put(key, saveButton);
		add(saveButton);
		key = "预览";
		viewButton = ToolBarCardFactory.createBtn32x32(key,
				"menutools/icon32x32/7bb_预览.png", 60, 65, false);
		map.put(key, viewButton);
		add(viewButton);
		key = "打印";
		printButton = ToolBarCardFactory.createBtn32x32(key,
				"menutools/icon32x32/7bb_打印.png", 60, 65, false);
		map.put(key, printButton);
		add(printButton);
		add(ToolBarCardFactory.createSeparation());
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "放大";
		btn = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/7bb_放大.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		key = "缩小";
		btn = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/7bb_缩小.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		// Size of the last small button, used below so the zoom label lines up with the small
		// buttons.
		Dimension pss = btn.getPreferredSize();
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "查看比例";
		JPanel ratepane = new JPanel(new BorderLayout(3,0));
		ratepane.setBackground(MenuToolConstants.seledbackcolor);
		JLabel label = new JLabel(key);
		Dimension ps = label.getUI().getPreferredSize(label);
		// Two pixels shorter than a small button, e.g. 30 gives 28.
		ps.height = pss.height-2;
		label.setPreferredSize(ps);
		label.setForeground(RibbonSkinManager.getTextColor());
		label.setFont(RibbonSkinManager.getRibbonButtonFont());
		ratepane.add(label, BorderLayout.WEST);
		// Creating the box also stores "100%" as the panel's curzoom client property.
		JComboBox<String> box = getRateCombobox();
		ratepane.add(box,BorderLayout.CENTER);
		ratepane.setBorder(new EmptyBorder(0, 0, 0, 0));
		panel.add(ratepane);
		key = "页面大小";
		ratepane = new JPanel(new BorderLayout(3,0));
		ratepane.setBackground(MenuToolConstants.seledbackcolor);
		// Creating the box also stores "A4" as the panel's curpagesize client property.
		paperSize = getPaperSize();
		label = new JLabel(key);
		label.setForeground(RibbonSkinManager.getTextColor());
		label.setFont(RibbonSkinManager.getRibbonButtonFont());
		ratepane.add(label, BorderLayout.WEST);
		ratepane.add(paperSize, BorderLayout.CENTER);
		ratepane.setBorder(new EmptyBorder(0, 0, 0, 0));
		panel.add(ratepane);
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "刷新";
		reloadButton = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/7bb_刷新.png", 80, 30, false);
		map.put(key, reloadButton);
		panel.add(reloadButton);
		key = "删除";
		btn = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/2bj_删除.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		add(ToolBarCardFactory.createSeparation());
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "自定义报表";
		btn = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/7bb_自定义报表.png", 110, 30, false);
		customrpt = btn;
		map.put(key, btn);
		panel.add(btn);
		key = "标准报表";
		btn = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/7bb_标准报表.png", 80, 30, false);
		standardrpt = btn;
		// The standard and custom buttons are kept mutually exclusive by isEdited; the same rule
		// is reapplied after each switch and when a panel is shown.
		standardrpt.setEnabled(reportPanel.isEdited());
		customrpt.setEnabled(!reportPanel.isEdited());
		map.put(key, btn);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "保存报表组";
		btn = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/7bb_保存报表组.png", 110, 30, false);
		saverptgroup = btn;
		map.put(key, btn);
		panel.add(btn);
		key = "维护报表组";
		btn = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/7bb_维护报表组.png", 80, 30, false);
		rptgroup = btn;
		map.put(key, btn);
		panel.add(btn);
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add(panel);
		key = "设置报表";
		printSetButton = ToolBarCardFactory.createBtn(key,
				"menutools/icon18x18/7bb_设置报表.png", 80, 30, false);
		map.put(key, printSetButton);
		panel.add(printSetButton);
	}

	@Override
	protected void fillAction(String key, AbstractButton button)
	{
		// Each branch either binds a shared action by id or adds a listener; several listeners use
		// the fields set in init rather than the button argument, so this relies on init having
		// run.
		if("保存".equals(key))
		  setButtonAction("file_save_action", button);
		else if("计算".equals(key))
			setButtonAction("costfile_calculate_action", button);
		else if("计算器".equals(key))
		  setButtonAction("tool_calculator_action", button);
		else if("备注".equals(key))
		  setButtonAction("note_action", button);
		else if("导入".equals(key))
		{
			button.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// The operator is fetched on each click, so it belongs to whichever panel is
					// current then.
					Menu_ProjRpt_Card.this.getRptOperate().importRptItem();
				}
			});
		}
		else if("导出".equals(key))
		{
			button.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					Menu_ProjRpt_Card.this.getRptOperate().exportRptItem();
				}
			});
		}
		else if("导出报表Excel".equals(key))
			setButtonAction("file_export_reportdata_action", button);
		else if("预览".equals(key))
			viewButton.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Preview runs only when the viewer reports printAble; the viewer is read
					// reflectively on each call.
					if(((JRViewer) getJrViewer()).printAble())
						((JRViewer) getJrViewer()).btnViewActionPerformed(e);
				}
			});
		else if("打印".equals(key))
		  setButtonAction("file_print_action", button);
		else if("上移".equals(key))
			setButtonAction("edit_moveup_action", button);
		else if("下移".equals(key))
			setButtonAction("edit_movedown_action", button);
		else if("放大".equals(key))
			setButtonAction("report_zoomin_action", button);
		else if("缩小".equals(key))
			setButtonAction("report_zoomout_action", button);
		else if("查看比例".equals(key))
			;
		else if("页面大小".equals(key))
		  ;
		else if("刷新".equals(key))
		  setButtonAction("report_refresh_action", button);
		else if("删除".equals(key))
		  setButtonAction("edit_delete_action", button);
		else if("自定义报表".equals(key))
		{
			customrpt.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e) {
					// After the tree switches, the enabled states are re-derived from isEdited and
					// the panel is flagged to refresh.
					getRptOperate().selfDefReportTree();
					standardrpt.setEnabled(reportPanel.isEdited());
					customrpt.setEnabled(!reportPanel.isEdited());
					reportPanel.setNeedRefresh(true);
				}
			});
		}
		else if("标准报表".equals(key))
		{
			standardrpt.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e) {
					getRptOperate().standerReportTree();
					standardrpt.setEnabled(reportPanel.isEdited());
					customrpt.setEnabled(!reportPanel.isEdited());
					reportPanel.setNeedRefresh(true);
				}
			});
		}
		else if("保存报表组".equals(key))
		{
			saverptgroup.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					invokeSaveRptGroup();
				}
			});
		}
		else if("维护报表组".equals(key))
			rptgroup.addActionListener(new ActionListener()
					{
						@Override
						public void actionPerformed(ActionEvent e)
						{
							// Refreshes the panel's list before the private field is read, so the
							// dialog receives current groups.
							reportPanel.updateRptGroupList();
							List<RptGroup> rptGroups = getRptGroupList();
							new OperateRptGroupDlg(null, 
									reportPanel, rptGroups);
						}
					});
		else if("设置报表".equals(key))
			setButtonAction("report_set_action", button);
	}

	@Override
	protected void fillPopupMenuitem(String key, ToolItem button)
	{
		
	}
	
	/**
	 * Reads the private projJRViewer field declared on the runtime class of reportPanel; on any
	 * failure it prints the trace and returns null.
	 */
	private IRptViewer getJrViewer()
	{
		IRptViewer projJRViewer = null;
		try
		{
			Field field = reportPanel.getClass()
					.getDeclaredField("projJRViewer");
			field.setAccessible(true);
			Object obj = field.get(reportPanel);
			projJRViewer = (IRptViewer)obj;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return projJRViewer;
	}
	
	/**
	 * Reads rptOperate declared on reportPanel's superclass; if the read fails or the value is not
	 * an RptOperate, the cached value (null at first) is returned.
	 */
	private RptOperate getRptOperate()
	{
		try
		{
			Field field = reportPanel.getClass().getSuperclass().getDeclaredField("rptOperate");
			field.setAccessible(true);
			Object obj = field.get(reportPanel);
			if(obj instanceof RptOperate)
				rptOperate = (RptOperate)obj;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return rptOperate;
	}
	
	/**
	 * Looks up the no-argument saveRptGroup on the superclass and invokes it on reportPanel;
	 * failures are printed, not thrown.
	 */
	private void invokeSaveRptGroup()
	{
		try
		{
			saveRptGroup = reportPanel.getClass().getSuperclass().getDeclaredMethod("saveRptGroup");
			saveRptGroup.setAccessible(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			saveRptGroup.invoke(reportPanel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the list object held in the superclass field, or null if the read fails.
	 */
	private List<RptGroup> getRptGroupList()
	{
		try
		{
			rptGroupList = reportPanel.getClass().getSuperclass().getDeclaredField("rptGroupList");
			rptGroupList.setAccessible(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		List<RptGroup> obj = null;
		try
		{
			obj = (List<RptGroup>)rptGroupList.get(reportPanel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * Builds the zoom box once, with ten entries such as 125 becoming "125%"; index 2 is "100%".
	 * It is editable so other values can be typed in.
	 */
	private JComboBox<String> getRateCombobox()
	{
		if(cmbZoom == null)
		{
			int[] zooms = {50,75,100,125, 150, 175, 200,250,400,800};
			cmbZoom = new JComboBox<String>();
			DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>();
			for (int i=0; i<zooms.length;i++){
				model.addElement("" + zooms[i] + "%");
			}
			
			cmbZoom.setModel(model);
			// The returned size is discarded.
			cmbZoom.getPreferredSize();
			cmbZoom.setSelectedIndex(2);
			cmbZoom.setEditable(true);
			cmbZoom.setToolTipText("放大比例");
			// Typed or chosen values are forwarded to the viewer's own zoom handler.
			cmbZoom.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					((JRViewer) getJrViewer()).cmbZoomActionPerformed(evt);
				}
			});
			reportPanel.putClientProperty("curzoom", "100%");
			cmbZoom.addItemListener(new ItemListener(){
				@Override
				public void itemStateChanged(ItemEvent evt)
				{
					// Item events fire on both deselect and select, and each one re-reads the
					// current selection.
					String zoomText = cmbZoom.getSelectedItem().toString();
					reportPanel.putClientProperty("curzoom", zoomText);
					((JRViewer) getJrViewer()).setZoomRatio(getZoomRatio(zoomText));
					reportPanel.getCmbZoom().getEditor().setItem(zoomText);
				}
			});
		}
		return cmbZoom;
	}
	
	private JComboBox<String> getPaperSize() {
		if (cbxPaperSize == null) {
			cbxPaperSize = new JComboBox<String>();
			cbxPaperSize.setMinimumSize(new Dimension(30,22));
			cbxPaperSize.addItem("A4");
			cbxPaperSize.addItem("A3");
			// The viewer is captured once; if it is null here, the listener only records the
			// client property.
			final IRptViewer v = getJrViewer();
			try
			{
				paperSizeMethod = v.getClass().getDeclaredMethod("setSelectedPaperSize", String.class);
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
			reportPanel.putClientProperty("curpagesize", "A4");
			cbxPaperSize.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e)
				{
					if (e.getStateChange() == ItemEvent.SELECTED) {
						int index = cbxPaperSize.getSelectedIndex();
						// Index 0 maps to "A4", and any other index to "A3".
						reportPanel.putClientProperty("curpagesize", index==0?"A4":"A3");
						if (v == null) {
							return;
						}
						try
						{
							// Invoked on the viewer current at selection time, using the method
							// found on the class seen at creation.
							paperSizeMethod.invoke(getJrViewer(), index==0?"A4":"A3");
						}
						catch (Exception e1)
						{
							e1.printStackTrace();
						}
					}
				}
			});
		}
		return cbxPaperSize;
	}
	
	/**
	 * Selects the panel's stored size; on this non-editable box, a value not in the list leaves
	 * the selection unchanged.
	 */
	private void refreshCurPageSize()
	{
		cbxPaperSize.setSelectedItem(reportPanel.getCurpagesize());
	}
	
	/**
	 * Shared by parsing and formatting; "#.##" keeps at most two decimals, e.g. 125.5 formats as
	 * "125.5".
	 */
	private DecimalFormat zoomDecimalFormat = new DecimalFormat("#.##");
	/**
	 * Parses the leading number and ignores a trailing "%", so "75%" gives 0.75; unparsable text
	 * gives 1.
	 */
	private float getZoomRatio(String num)
	{
		float newZoom = 1f;
		try
		{
			newZoom = zoomDecimalFormat.parse(num).floatValue()/100;
		}
		catch (ParseException e)
		{
		}
		return newZoom;
	}
	
  @Override
  protected void refreshActions(){
  	// Rebinds the save, print, reload and print-setup buttons to the current panel's actions, and
  	// rebinds the two zoom buttons by action id.
  	changeReportBtnSaveAction(reportPanel);
  	changeReportBtnPrintAction(reportPanel);
  	changeReportBtnReloadAction(reportPanel);
  	changeReportBtnPrintSetAction(reportPanel);
  	AbstractButton btn = map.get("放大");
		setButtonAction("report_zoomin_action", btn);
		btn = map.get("缩小");
		setButtonAction("report_zoomout_action", btn);
	}

  @Override
  public void onMainFrameChildView(Viewable panel) {
		super.onMainFrameChildView(panel);
		// Only report panels are synchronised; other children just pass through to the superclass.
		if (!(panel instanceof ReportPanel)) {
			return;
		}
		reportPanel = (ReportPanel)panel;
		// A non-null paperSize means init has built the box.
		if (paperSize != null) {
			refreshCurPageSize();
		}
		
		standardrpt.setEnabled(reportPanel.isEdited());
		customrpt.setEnabled(!reportPanel.isEdited());
		
		try{
			// Takes the panel's zoom text, e.g. "75%" gives 75 and then a ratio of 0.75.
			// changeReportCmbZoom turns that back into "75%" and selects it, which runs the zoom
			// listeners.
			String item = (String)reportPanel.getCmbZoom().getEditor().getItem();
			float parseFloat = Float.parseFloat(item.replace("%", ""));
			//同步当前报表面板的缩放比例
			changeReportCmbZoom(reportPanel, parseFloat/100);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Restores the paper size that the paper-size listener stored on this panel.
		Object curPageSize = reportPanel.getClientProperty("curpagesize");
		if (curPageSize != null) {
			cbxPaperSize.setSelectedItem(curPageSize.toString());
		}
		super.onMainFrameChildView(panel);
	}
  
  /**
   * Copies the superclass's printSetAction onto the print-setup button; setAction makes the button
   * take its text, icon and enabled state from that action.
   */
  public void changeReportBtnPrintSetAction(MainFrameChild panel) {
		if (!(panel instanceof ReportPanel)) {
			return;
		}
		try {
			Field field = panel.getClass().getSuperclass()
					.getDeclaredField("printSetAction");
			field.setAccessible(true);
			Object obj = field.get(panel);
			AbstractAction printSetAction = (AbstractAction) obj;
			printSetButton.setAction(printSetAction);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same pattern for the reload button, using the btnReloadAction field.
	 */
	public void changeReportBtnReloadAction(MainFrameChild panel) {
		if (!(panel instanceof ReportPanel)) {
			return;
		}
		try {
			Field field = panel.getClass().getSuperclass()
					.getDeclaredField("btnReloadAction");
			field.setAccessible(true);
			Object obj = field.get(panel);
			AbstractAction btnReloadAction = (AbstractAction) obj;
			reloadButton.setAction(btnReloadAction);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same pattern for the print button, also copying the action's enabled state explicitly.
	 */
	public void changeReportBtnPrintAction(MainFrameChild panel) {
		if (!(panel instanceof ReportPanel)) {
			return;
		}
		try {
			Field field = panel.getClass().getSuperclass()
					.getDeclaredField("btnPrintAction");
			field.setAccessible(true);
			Object obj = field.get(panel);
			AbstractAction btnPrintAction = (AbstractAction) obj;
			printButton.setAction(btnPrintAction);
			printButton.setEnabled(btnPrintAction.isEnabled());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern for the Excel export button, using the btnSaveAction field.
	 */
	public void changeReportBtnSaveAction(MainFrameChild panel) {
		if (!(panel instanceof ReportPanel)) {
			return;
		}
		try {
			Field field = panel.getClass().getSuperclass()
					.getDeclaredField("btnSaveAction");
			field.setAccessible(true);
			Object obj = field.get(panel);
			AbstractAction btnSaveAction = (AbstractAction) obj;
			saveButton.setAction(btnSaveAction);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern for the preview button, using the btnViewAction field.
	 */
	public void changeReportBtnViewAction(MainFrameChild panel) {
		if (!(panel instanceof ReportPanel)) {
			return;
		}
		try {
			Field field = panel.getClass().getSuperclass()
					.getDeclaredField("btnViewAction");
			field.setAccessible(true);
			Object obj = field.get(panel);
			AbstractAction btnViewAction = (AbstractAction) obj;
			viewButton.setAction(btnViewAction);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats the ratio as a percent, e.g. 0.9 becomes "90%"; the box is editable, so values not
	 * in the list are accepted, and the selection change runs its listeners.
	 */
	public void changeReportCmbZoom(MainFrameChild panel, float newZoom) {
		if (!(panel instanceof ReportPanel)) {
			return;
		}
		try {
			cmbZoom.setSelectedItem(zoomDecimalFormat.format(newZoom*100)+"%");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
  
}
