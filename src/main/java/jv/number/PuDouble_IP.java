/*
 * Info panel of a number: each update sets its title to the number's name and value, such as Time
 * = 2.0.
 */
package jv.number;

import java.awt.GridLayout;

import jv.object.PsPanel;

public class PuDouble_IP extends PsPanel {
	public PuDouble_IP() {
		setLayout( new GridLayout( 1, 1));
		addTitle( "");
	}
	public boolean update( Object event) {
		PuDouble d = (PuDouble) m_parent;
		setTitle( d.getName()+" = "+d.getValue());
		return true;
	}
}
