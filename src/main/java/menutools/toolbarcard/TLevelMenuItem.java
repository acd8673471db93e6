/*
 * Menu item with an integer level fixed at construction and read through getLevel; action firing
 * is plain delegation.
 */
package menutools.toolbarcard;

import java.awt.event.ActionEvent;

public class TLevelMenuItem extends MyMenuItem{
	
	private int level;
	
	public TLevelMenuItem(String text,int level){
		super(text);
		this.level = level;
	}

	@Override
	protected void fireActionPerformed(ActionEvent event) {
		super.fireActionPerformed(event);
	}

	public int getLevel() {
		return level;
	}
}
