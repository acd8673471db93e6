/*
 * Menu item that keeps the text passed to its constructor: once setAction has copied an Action's
 * properties, the saved text is set back over the Action's name.
 */
package menutools.toolbarcard;

import com.toone.util.ui.TooneUISetting;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class MyMenuItem extends JMenuItem{
	
	private String text;
	
	public MyMenuItem(String text){
		super(text);
		this.text = text;
		addMouseListener(TooneUISetting.getButtonMouseListener());
	}
	
	protected void configurePropertiesFromAction(Action a) {
		super.configurePropertiesFromAction(a);
		setText(text);
	}
	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
	}
}
