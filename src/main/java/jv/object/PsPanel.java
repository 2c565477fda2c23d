/*
 * Panel that takes part in the update chain and can show a one-label title; setTitle needs
 * addTitle first.
 */
package jv.object;

import java.awt.Label;
import java.awt.Panel;

public class PsPanel extends Panel implements PsUpdateIf {
	protected PsUpdateIf	m_parent;
	protected Label			m_title;

	public void init() {
	}
	public void setParent( PsUpdateIf parent) {
		m_parent = parent;
	}
	public boolean update( Object event) {
		return true;
	}
	public void addTitle( String title) {
		m_title = new Label( title);
		add( m_title);
	}
	public void setTitle( String title) {
		m_title.setText( title);
	}
}
