/*
 * Check-box menu item that adds the shared button mouse listener and, through an empty
 * configurePropertiesFromAction, takes none of an assigned Action's properties such as text or
 * icon.
 */
package menutools.toolbarcard;

import com.toone.util.ui.TooneUISetting;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

public class MyCheckBoxMenuItem extends JCheckBoxMenuItem{
	
	public MyCheckBoxMenuItem(String text){
		super(text);
		addMouseListener(TooneUISetting.getButtonMouseListener());
	}
	
	protected void configurePropertiesFromAction(Action a) {
		
	} 
	
	
	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
	}
}
