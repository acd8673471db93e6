/*
 * Toggle button on the toolbar background that switches to a hover colour while the mouse is over
 * it and back on exit, and also adds the shared button listener; an assigned Action's properties
 * are not copied.
 */
package menutools.toolbarcard;

import com.toone.util.ui.TooneUIManager;
import com.toone.util.ui.TooneUISetting;
import com.toone.util.ui.button.TToggleButton;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.UIManager;

public class MyToggleButton extends TToggleButton{
	private Color hoverbg;
	
	public MyToggleButton(String text){
		super(text);
		setBackground(TooneUIManager.C_TOOLBAR_BG);
		addMouseListener(new MouseAdapter(){

			@Override
			public void mouseEntered(MouseEvent e) {
				if(hoverbg == null){
					// Built once on the first hover from the UIManager colour's red, green and
					// blue, so any alpha is dropped and later hovers reuse it.
					Color color = UIManager.getColor("Button.hoverBoreground");
					hoverbg = new Color(color.getRed(),color.getGreen(),color.getBlue());
				}
				setBackground(hoverbg);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				setBackground(TooneUIManager.C_TOOLBAR_BG);				
			}
			
		});
		addMouseListener(TooneUISetting.getButtonMouseListener());
	}
	
	protected void configurePropertiesFromAction(Action a) {
		
	} 
	
	
	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
	}
}
