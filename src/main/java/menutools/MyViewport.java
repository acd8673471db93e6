/*
 * Viewport whose right and left shift the view by a fixed 100-pixel step; left stops at x = 0,
 * e.g. it moves from x 150 to 50, or from 80 to 0.
 */
package menutools;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JViewport;

/**
 * 为工具箱添加了向左向右滚动的功能
 * @see MenuToolBar
 */
public class MyViewport extends JViewport {
	private int step;//每次点击时，向左右滚动的尺寸

	public MyViewport(Component view) {
		setView(view);
		step=100;
	}

	public void right(){//向右走
		Point pos = getViewPosition();
		setViewPosition(new Point(pos.x+step, pos.y));
	}
	public void left(){//向左走，最多回到0
		Point pos = getViewPosition();
		Point newp;
		int x = pos.x;
		if(x>step){
			newp= new Point(pos.x-step, pos.y);
		}else{
			newp= new Point(0, pos.y);
		}
		setViewPosition(newp);
	}
}
