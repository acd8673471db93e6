/*
 * Drop-down button whose init lays out the real button and the arrow side by side with no gaps,
 * pads both, and gives the arrow the real button's height.
 */
package menutools.toolbarcard;

import com.toone.util.ui.TooneUISetting;
import com.toone.util.ui.button.DropDownButton;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.border.EmptyBorder;

public class MyDropDownButton extends DropDownButton{
	
	public MyDropDownButton(AbstractButton btn, Action... actions) {
		super(btn, actions);
	}
	
	@Override
	protected void init() {
		super.init();
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(real);
		add(arrow);
		real.setBorder(new EmptyBorder(0,6,0,0));
		arrow.setBorder(new EmptyBorder(0,4,0,2));
		Dimension ps = real.getPreferredSize();
		// The width comes from the UI delegate's own measure, while the height is kept from
		// getPreferredSize, so a preferred size set earlier cannot widen the button.
		Dimension ps1 = real.getUI().getPreferredSize(real);//计算preferredsize，按钮长度
		ps.width = ps1.width;
		real.setPreferredSize(ps);
		Dimension pss= arrow.getPreferredSize();
		pss.height = ps.height;
		arrow.setPreferredSize(pss);
		addMouseListener(TooneUISetting.getButtonMouseListener());
	}
}
