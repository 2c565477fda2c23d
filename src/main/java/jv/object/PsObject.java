/*
 * Base of named objects that pass update events up a chain of parents and build their info panel
 * on demand.
 */
package jv.object;

public class PsObject implements PsUpdateIf {
	protected String		m_name;
	protected PsUpdateIf	m_father;
	protected PsPanel		m_infoPanel;

	public void setName( String name) {
		m_name = name;
	}
	public String getName() {
		return m_name;
	}
	public void init() {
	}
	public void setParent( PsUpdateIf father) {
		m_father = father;
	}
	public boolean update( Object event) {
		if( m_infoPanel != null)
			m_infoPanel.update( event);
		// Without a father the update counts as handled.
		return m_father == null || m_father.update( event);
	}
	public PsPanel getInfoPanel() {
		if( m_infoPanel == null) {
			try {
				// The panel class is this class's name plus _IP, so PuDouble gets PuDouble_IP; it
				// needs a public no-argument constructor.
				m_infoPanel = (PsPanel) Class.forName( getClass().getName()+"_IP").getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new NoClassDefFoundError( e.toString());
			}
			m_infoPanel.setParent( this);
			m_infoPanel.update( this);
		}
		return m_infoPanel;
	}
}
