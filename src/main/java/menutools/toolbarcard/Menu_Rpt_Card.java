/*
 * Builds the report-view ribbon card and wires its buttons and combo boxes to the report panel
 * currently on screen. init creates every control and stores each button in map under its Chinese
 * label; fillAction then attaches behaviour per label, either by a named action or by a listener
 * that calls into the panel. Much of the panel's state (rptOperate, costJRViewer, rptGroupList,
 * its save, print, reload and setup actions) is reached by reflection on private members.
 * onMainFrameChildView and refreshActions re-point the card at whichever ReportPanel is shown,
 * restoring its zoom, page size and standard/custom toggle.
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

/**
 * Toolbar card for the report view.
 */
public class Menu_Rpt_Card extends ToolbarCard {
	private ReportPanel reportPanel;
	private AbstractButton customrpt ;
	private AbstractButton standardrpt; 
	private AbstractButton saverptgroup;
	private AbstractButton rptgroup;
	private AbstractButton viewButton ; //preview
	private AbstractButton saveButton ; //export report to Excel
	private AbstractButton printButton ; //print
	private AbstractButton reloadButton;//refresh report
	private AbstractButton printSetButton;//report settings
	private JComboBox<String> paperSize;	//paper size
	private RptOperate rptOperate;
	private Method saveRptGroup;
	private	Field rptGroupList;
	private JComboBox<String> cmbZoom;
	private JComboBox<String> cbxPaperSize;
	private Method paperSizeMethod; 
	
	
	public Menu_Rpt_Card(String id, ActionView actionview) {
		super(id, actionview);
	
	}
	@Override
	protected void init() {
		// Takes the report panel from the main frame as the initial target; onMainFrameChildView
		// replaces it later when another ReportPanel is shown.
		reportPanel =((ReportPanel)(actionview.mainframe.getCostfileFrame().getReportPanel()));
		AbstractButton btn ; 
		String key = "保存" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_保存.png", 60, 65, false);
		// The label string is both the button text and the map key that fillAction matches on, so
		// the two must stay identical.
		map.put(key, btn);
		add( btn);
		
		key = "计算" ;
		btn = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/1wj_计算.png", 60, 65, false);
		map.put(key, btn);
		add( btn);
		
		JPanel panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add( panel);
		key = "计算器" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_计算器.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "备注" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/5xm_备注.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		 
		add( ToolBarCardFactory.createSeparation() );
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add( panel);
		key = "导入" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/1wj_导入.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "导出" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/1wj_导出.png", 80, 30, false);
		map.put(key, btn);
		panel.add(btn);
		
		key = "导出报表Excel" ;
		// The field is kept because changeReportBtnSaveAction later replaces this button's action
		// with the panel's own save action.
		saveButton = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/导出报表excel.png", 80, 30, false);
		map.put(key, saveButton);
		add( saveButton  );
		
		key = "预览" ;
		viewButton = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/7bb_预览.png", 60, 65, false);
		map.put(key, viewButton);
		add( viewButton );
		
		key = "打印" ;
		printButton = ToolBarCardFactory.createBtn32x32(key, "menutools/icon32x32/7bb_打印.png", 60, 65, false);
		map.put(key, printButton);
		add( printButton);
		
		add( ToolBarCardFactory.createSeparation() );
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add( panel );
		key = "上移" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_上移.png", 80, 30, false);
		map.put(key, btn);
		  panel.add(btn);
		
		key = "下移" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_下移.png", 80, 30, false);
		map.put(key, btn);
		  panel.add(btn);
		
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		add( panel);
		key = "放大" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/7bb_放大.png", 80, 30, false);
		map.put(key, btn);
		  panel.add(btn);
		
		key = "缩小" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/7bb_缩小.png", 80, 30, false);
		map.put(key, btn);
		  panel.add(btn);
		  
		 // The preferred size of the last small button is captured so the zoom label below can be
		 // sized to the same row height.
		 Dimension pss = btn.getPreferredSize();
		  //================= zoom ratio
		panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		 add( panel);
		 key = "查看比例" ;
		 JPanel ratepane=new JPanel(new BorderLayout(3, 0));
		 ratepane.setBackground(MenuToolConstants.seledbackcolor);
		 JLabel label=new JLabel(key);
		 Dimension ps=label.getUI().getPreferredSize(label);
		 // Two pixels less than a button's height keeps the label row aligned with the adjacent
		 // button rows; only the zoom label gets this sizing.
		 ps.height=pss.height-2;
		 label.setPreferredSize(ps);
		 label.setForeground( RibbonSkinManager.getTextColor() );
		 label.setFont( RibbonSkinManager.getRibbonButtonFont() );
		 ratepane.add(label,BorderLayout.WEST);
		 JComboBox<String> box=getRateCombobox();
		 ratepane.add(box,BorderLayout.CENTER);
		 ratepane.setBorder(new EmptyBorder(0, 0, 0, 0));
		 panel.add(ratepane);
		 
		 //paper size
		 key = "页面大小" ;
		 ratepane=new JPanel(new BorderLayout(3, 0));
		 ratepane.setBackground(MenuToolConstants.seledbackcolor);
	
		 // Built lazily; the same instance is stored in cbxPaperSize, so paperSize and
		 // cbxPaperSize always refer to one combo box.
		 paperSize=getPaperSize();
		 label=new JLabel(key);
		 label.setForeground( RibbonSkinManager.getTextColor() );
		 label.setFont( RibbonSkinManager.getRibbonButtonFont() );
		 ratepane.add(label,BorderLayout.WEST);
		 ratepane.add(paperSize,BorderLayout.CENTER);
		 
		 ratepane.setBorder(new EmptyBorder(0, 0, 0, 0));
		 panel.add(ratepane);
		 
		 panel = ToolBarCardFactory.createInnerGridPane(2,1, 10, 0);
		 add( panel);
		 key = "刷新" ;
		 reloadButton = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/7bb_刷新.png", 80, 30, false);
		 map.put(key, reloadButton);
		  panel.add(reloadButton);
		 
		 key = "删除" ;
		 btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/2bj_删除.png", 80, 30, false);
		 map.put(key, btn);
		  panel.add(btn);
		
	   
	    add( ToolBarCardFactory.createSeparation() );
	    panel = ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
	    add(panel);
	 	
	    key = "自定义报表" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/7bb_自定义报表.png", 110, 30, false);
		customrpt = btn;
		map.put(key, btn);
		  panel.add(btn);
		 
		key = "标准报表" ;
		btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/7bb_标准报表.png", 80, 30, false);
		standardrpt = btn;
		
		// Exactly one of the two toggle buttons is enabled: standard while the panel is edited,
		// custom otherwise. The same pair is recomputed after each switch and on every panel
		// change.
		standardrpt.setEnabled(reportPanel.isEdited());
		customrpt.setEnabled(!reportPanel.isEdited());
		
		 map.put(key, btn);
		   panel.add(btn);
		 //------------------------------------------
		   panel=ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
		   add(panel);
		   key = "保存报表组" ;
		   btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/7bb_保存报表组.png", 110, 30, false);
		    saverptgroup = btn;
			map.put(key, btn);
			  panel.add(btn);
			 
			 key = "维护报表组" ;
			 btn = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/7bb_维护报表组.png", 80, 30, false);
			 rptgroup=btn;
			 map.put(key, btn);
			  panel.add(btn);
		
	    //------------------------------------------
	    panel=ToolBarCardFactory.createInnerGridPane(2, 1, 10, 0);
	    add(panel);
	    
	    key="设置报表";
	    printSetButton = ToolBarCardFactory.createBtn(key, "menutools/icon18x18/7bb_设置报表.png", 80, 30, false);
	    map.put(key, printSetButton );
	    panel.add(printSetButton);
	    
	}

	
	@Override
	protected void fillAction(String key, AbstractButton button) {
		 if("保存".equals(key) ){
			 this.setButtonAction("file_save_action", button);
			 
		 }else if("计算".equals(key)){
			 this.setButtonAction("costfile_calculate_action", button); 
			 
		 }else if("计算器".equals(key)){
			 this.setButtonAction("tool_calculator_action", button); 
			 
		 }else if("备注".equals(key)){
			 this.setButtonAction("note_action", button); 
		 }else if("导入".equals(key)){
			 button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					getRptOperate().importRptItem();
				}
			 });
		 }else if("导出".equals(key)){
			 button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					getRptOperate().exportRptItem();					
				}
			 });
		 }else if("导出报表Excel".equals(key)){
			 this.setButtonAction("file_export_reportdata_action", button);
		 }else if("预览".equals(key)){
			 viewButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The viewer is fetched again on each click, so the preview acts on the
					// current panel's viewer and only runs when that viewer reports it can print.
					if(((JRViewer) getJrViewer()).printAble())
						((JRViewer) getJrViewer()).btnViewActionPerformed(e);
				}
			 });
		 }else if("打印".equals(key)){
			 this.setButtonAction("file_print_action", button);
		 }else if("上移".equals(key)){
			 this.setButtonAction("edit_moveup_action", button);
		 }else if("下移".equals(key)){
			 this.setButtonAction("edit_movedown_action", button);
		 }else if("放大".equals(key)){
			 this.setButtonAction("report_zoomin_action", button);
		 }else if("缩小".equals(key)){
			 this.setButtonAction("report_zoomout_action", button);
		 }else if("查看比例".equals(key)){
			 
		 }else if("页面大小".equals(key)){
			 
		 }else if("刷新".equals(key)){
			 this.setButtonAction("report_refresh_action", button);
		 }else if("删除".equals(key)){
			 this.setButtonAction("edit_delete_action", button);
		 }else if("自定义报表".equals(key)){
			 customrpt.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// After switching to the custom tree the panel's edited flag decides the
					// toggle state, and the panel is marked for refresh so the new tree is
					// redrawn.
					getRptOperate().selfDefReportTree( );
					standardrpt.setEnabled(reportPanel.isEdited());
					customrpt.setEnabled(!reportPanel.isEdited());
					reportPanel.setNeedRefresh(true);
				}
			 });
		 }else if("标准报表".equals(key)){
			 standardrpt.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						getRptOperate().standerReportTree( );	
						standardrpt.setEnabled(reportPanel.isEdited());
						customrpt.setEnabled(!reportPanel.isEdited());
						reportPanel.setNeedRefresh(true);
					}
				 });
		 }else if("保存报表组".equals(key)){
			 saverptgroup.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					invokeSaveRptGroup();
				}
			 });
		 }else if("维护报表组".equals(key)){
			 rptgroup.addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						// The panel's group list is refreshed before it is read by reflection, so
						// the dialog receives current groups; rptGroups may be null if the read
						// fails.
						reportPanel.updateRptGroupList();
						List<RptGroup> rptGroups=getRptGroupList();
						new OperateRptGroupDlg(null,reportPanel,rptGroups);
					}
			 });
		 }else if("设置报表".equals(key)){
			 this.setButtonAction("report_set_action", button);
		 }
	}

	@Override
	protected void fillPopupMenuitem(String key, ToolItem button) {
	}
	
	
	/**
	 * Reads the report panel's private rptOperate field by reflection.
	 */
	private RptOperate getRptOperate(){
		 // If the field cannot be read, the exception is printed and the previously cached
		 // rptOperate is returned, which is null if no read has ever succeeded.
		 try {		 	 
			 Field field = reportPanel.getClass().getDeclaredField("rptOperate");
			 field.setAccessible(true); 
			 Object value = field.get(reportPanel) ;
			 if(value instanceof RptOperate){
				 rptOperate = (RptOperate)value; 
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 return rptOperate;
	}
	private void invokeSaveRptGroup(){
		// The private method is looked up again on every call, so it always matches the current
		// panel's class. Lookup and invocation failures are printed, never thrown to the caller.
		try {		 
			 saveRptGroup= reportPanel.getClass().getDeclaredMethod("saveRptGroup");
			 saveRptGroup.setAccessible(true); 
		} catch (Exception e) {
			e.printStackTrace();
		} 
		try {
			saveRptGroup.invoke(reportPanel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private List<RptGroup> getRptGroupList(){
		// Returns null when the field lookup or the read fails; the cast to List<RptGroup> is
		// unchecked, so a wrong element type would only fail where elements are used.
		try {
			 rptGroupList = reportPanel.getClass().getDeclaredField("rptGroupList");
			 rptGroupList.setAccessible(true);  
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<RptGroup> rptGroups=null;
		try {
			rptGroups=(List<RptGroup>)(rptGroupList.get(reportPanel));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rptGroups;
	}
	private JComboBox<String> getRateCombobox() {
		if (cmbZoom == null) {
			// Zoom percentages offered in the list; the combo is editable, so the user may also
			// type a value not listed here.
			int intRate[] = {50,75,100,125,150,175,200,250,400,800};
			cmbZoom = new JComboBox<String>();

			DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>();

			for (int i = 0; i < intRate.length; i++) {
				model.addElement("" + intRate[i] + "%");
			}
			cmbZoom.setModel(model);
			cmbZoom.getPreferredSize();
			// Index 2 is "100%", matching the initial "curzoom" client property set below.
			cmbZoom.setSelectedIndex(2);
			cmbZoom.setEditable(true);
			cmbZoom.setToolTipText("放大比例");
			// Pressing Enter or choosing an entry is forwarded to the current viewer's own zoom
			// handler, looked up afresh by reflection.
			cmbZoom.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent evt) {
					((JRViewer) Menu_Rpt_Card.this.getJrViewer()).cmbZoomActionPerformed(evt);
				}

			});
			reportPanel.putClientProperty("curzoom","100%");
			cmbZoom.addItemListener(new ItemListener() {

				@Override
				public void itemStateChanged(ItemEvent evt) { 
					 
					// This runs for both the DESELECTED and SELECTED events of a change and always
					// reads the current selection. It stores the text on the panel, applies it to
					// the viewer, e.g. "125%" gives 1.25, and mirrors it into the panel's own zoom
					// combo editor.
					String str=cmbZoom.getSelectedItem().toString();
					
					reportPanel.putClientProperty("curzoom",str); 
				    ((JRViewer) getJrViewer()).setZoomRatio(getZoomRatio(str));
					reportPanel.getCmbZoom().getEditor().setItem(str);
				}
			});
		}

		return cmbZoom;
	}
	
	
	/**
	 * Paper size combo box.
	 */
	private JComboBox<String> getPaperSize() {
		if (cbxPaperSize == null) {
			cbxPaperSize = new JComboBox<String>();
			// Items map by index: 0 is "A4", 1 is "A3"; the listener below relies on this order.
			cbxPaperSize.setMinimumSize(new Dimension(30, 22));
			cbxPaperSize.addItem("A4");
			cbxPaperSize.addItem("A3");
			final  IRptViewer viewer=getJrViewer();
			try {
				// The setter is looked up on the viewer present at creation; if that viewer is
				// null the lookup throws, the error is printed and paperSizeMethod stays unset.
				paperSizeMethod=viewer.getClass().getDeclaredMethod("setSelectedPaperSize",String.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			reportPanel.putClientProperty("curpagesize", "A4");
			cbxPaperSize.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					// Only SELECTED events are handled, so one change applies the size once rather
					// than again for the deselected item.
					if (e.getStateChange() ==ItemEvent.SELECTED) {
						int index = cbxPaperSize.getSelectedIndex();
						reportPanel.putClientProperty("curpagesize",  index==0?"A4":"A3");
						// When no viewer existed at creation the choice is still recorded on the
						// panel but not applied.
						if (viewer == null)
							return;
						try {
							// The method is invoked on the viewer fetched now, so the size applies
							// to the currently shown panel's viewer.
							paperSizeMethod.invoke(getJrViewer(),index==0?"A4":"A3");
						} catch (Exception e1) {
							e1.printStackTrace();
						} 
					}
				}
			});
		}	
	
		return cbxPaperSize;
	}
	
	
	/**
	 * Shows the report panel's current page size in the paper size combo box.
	 */
	private void refreshCurPageSize(){
		// Selecting a different item fires the item listener, which writes the size back to the
		// panel and applies it to its viewer.
		cbxPaperSize.setSelectedItem(this.reportPanel.getCurpagesize());
	}
	
	
    private IRptViewer getJrViewer(){
    	// Returns null when the panel has no such declared field or the read fails; callers cast
    	// the result to JRViewer directly.
    	IRptViewer costJRViewer=null;
    	try {
		 Field field =  reportPanel.getClass().getDeclaredField("costJRViewer");
	 	 field.setAccessible(true); 
	 	 
			 Object value = field.get(reportPanel) ;
			 costJRViewer =(IRptViewer) value;
	 	} catch(Exception e){
		 	e.printStackTrace();
	 	}
      return costJRViewer;
    }
    /**
     * One pattern serves both parsing and formatting; formatting 125.0 gives "125" and 112.5 gives
     * "112.5".
     */
    private DecimalFormat zoomDecimalFormat = new DecimalFormat("#.##");
    private float getZoomRatio(String num) {
		float newZoom = 1.0f;

		try {
			// Parsing stops at the first character the pattern cannot read, so "150%" yields 150
			// and a ratio of 1.5; text with no leading number falls back to 1.0.
			newZoom = zoomDecimalFormat.parse(num).floatValue() / 100;
		} catch (ParseException e) {
			newZoom = 1f;
		}
	   return newZoom; 
	}
    
	@Override
	protected void refreshActions() {
		// Rebinds save, print, reload and setup buttons to the current panel's private actions,
		// then restores the zoom buttons' named actions.
		this.changeReportBtnSaveAction( reportPanel);
		 this.changeReportBtnPrintAction(reportPanel); 
		 this.changeReportBtnReloadAction(reportPanel);
		 this.changeReportBtnPrintSetAction(reportPanel);

			AbstractButton btn = this.map.get("放大");
			this.setButtonAction("report_zoomin_action", btn);
			
			btn = this.map.get("缩小");
			this.setButtonAction("report_zoomout_action", btn);
	}
	
	@Override
	public void onMainFrameChildView(Viewable panel) {
		// The superclass is notified before and again after the report-specific refresh; for
		// panels that are not ReportPanel only the first notification happens.
		super.onMainFrameChildView(panel);
		if( !(panel instanceof ReportPanel)  )
			return;
		
		reportPanel = (ReportPanel)panel;
		if(paperSize!=null)
			this.refreshCurPageSize();
		standardrpt.setEnabled(reportPanel.isEdited());
		customrpt.setEnabled(!reportPanel.isEdited());
		
		//refresh zoom ratio
		try {
			// Converts the panel's own zoom text to a ratio, e.g. "150%" becomes 150 then 1.5, and
			// shows it in this card's combo. Non-numeric or missing text is printed and leaves the
			// combo unchanged.
			String item = (String) reportPanel.getCmbZoom().getEditor().getItem();
		    float zoomValue=Float.parseFloat(item.replace("%", "")) ;	        
			changeReportCmbZoom(reportPanel, zoomValue/100) ;
	    } catch (Exception e2) { 
			e2.printStackTrace();
		}
		
		// refresh paper size
	   Object pageSize = reportPanel.getClientProperty("curpagesize");
	    if( pageSize != null){
	    	cbxPaperSize.setSelectedItem(pageSize.toString());
	    }
	  super.onMainFrameChildView(panel);
	}
	
	public void changeReportBtnPrintSetAction(MainFrameChild panel){
		if(!(panel instanceof ReportPanel))
			return;
		
		try {
			 // getDeclaredField searches only the panel's exact runtime class, not its
			 // superclasses; any failure is printed and the button keeps its previous action.
			 Field field =   panel.getClass().getDeclaredField("printSetAction");
		 	 field.setAccessible(true); 
		 	
		 	 Object value = field.get(panel) ;
		 	AbstractAction printSetAction =(AbstractAction) value;
		 	// setAction also takes the button's text, icon and enabled state from the action,
		 	// replacing what init gave it.
		 	printSetButton.setAction(printSetAction);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void changeReportBtnReloadAction(MainFrameChild panel){
		if(!(panel instanceof ReportPanel))
			return;
		
		try {
			 Field field =   panel.getClass().getDeclaredField("btnReloadAction");
		 	 field.setAccessible(true); 
		 	
		 	 Object value = field.get(panel) ;
		 	AbstractAction btnReloadAction =(AbstractAction) value;
		 	reloadButton.setAction(btnReloadAction);
		    
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	
	
	/**
	 * Binds the print button to the report panel's print action and its enabled state.
	 * @param panel
	 */
	public void changeReportBtnPrintAction(MainFrameChild panel){
		if(!(panel instanceof ReportPanel))
			return;
		 
		try {
			 Field field =   panel.getClass().getDeclaredField("btnPrintAction");
		 	 field.setAccessible(true); 
		 	Object value = field.get(panel) ;
		 	AbstractAction btnPrintAction =(AbstractAction) value;
		 	printButton.setAction(btnPrintAction);
		 	// The enabled state is copied explicitly so the print button matches the action right
		 	// after rebinding.
		 	printButton.setEnabled(btnPrintAction.isEnabled());
		} catch (Exception e) { 
			e.printStackTrace();
		}  
	}
	
	
	/**
	 * Binds the Excel export button to the report panel's save action.
	 * @param panel
	 */
	public void changeReportBtnSaveAction(MainFrameChild panel){
		if(!(panel instanceof ReportPanel))
			return;
		
		try {
			 Field field =   panel.getClass().getDeclaredField("btnSaveAction");
		 	 field.setAccessible(true); 
		 	
		 	 Object value = field.get(panel) ;
		 	 AbstractAction btnSaveAction =(AbstractAction) value;
		 	 saveButton.setAction(btnSaveAction);
		} catch (Exception e) { 
			e.printStackTrace();
		}  
	}
	
	public void changeReportBtnViewAction(MainFrameChild panel){
		if(!(panel instanceof ReportPanel))
			return;
		
		try {
			 Field field =   panel.getClass().getDeclaredField("btnViewAction");
		 	 field.setAccessible(true); 
		 	
		 	 Object value = field.get(panel) ;
		 	AbstractAction  btnViewAction =(AbstractAction) value;
		 	// Replaces the listener-based preview behaviour set in fillAction with the panel's own
		 	// view action.
		 	viewButton.setAction(btnViewAction);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	
	public void changeReportCmbZoom(MainFrameChild   panel,  float newZoom){  
		if(!(panel instanceof ReportPanel))
			return;
		try {   
		  // Turns a ratio back into an item label, e.g. 0.75 becomes "75%"; selecting it fires the
		  // combo's item listener, which reapplies the zoom to the viewer.
		  cmbZoom.setSelectedItem( zoomDecimalFormat.format( (newZoom * 100)) +"%"); 
		} catch (Exception e) {
			e.printStackTrace();
		} 
	} 
	
	
}
