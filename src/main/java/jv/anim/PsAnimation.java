package jv.anim;

import java.util.Vector;

import jv.object.PsObject;

public class PsAnimation extends PsObject {
	protected Vector<Object>	m_dynamicList = new Vector<>();
	protected boolean			m_enableKeys;
	protected int				m_repeat;
	protected PsObject			m_currentTime = new PsObject();

	public void start( int mode) {
	}
	public void stop() {
	}
	public void setRepeat( int repeat) {
		m_repeat = repeat;
	}
	public void setTime( double time) {
	}
}
