// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.view;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** The information-price query box: a material name and a query button. */
public class InfoPriceQueryWidget extends JPanel {
	public InfoPriceQueryWidget() {
		super(new FlowLayout(FlowLayout.LEFT, 2, 2));
		JTextField name = new JTextField(10);
		JButton query = new JButton("查询信息价");
		query.addActionListener(e -> System.out.println("信息价 " + name.getText()));
		add(name);
		add(query);
	}
}
