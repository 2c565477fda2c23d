/*
 * Holds one key: a time value and the geometry attached to it. The constructor names the key from
 * its time, for example "Key at 2.5" for time 2.5, and calls init only when the class is exactly
 * PsKey.
 */
package jv.anim;

import jv.object.PsObject;
import jv.project.PgGeometry;

public class PsKey extends PsObject {
	protected double  m_time;
	protected PgGeometry m_object;
	
	//////////////////////////////////////////////////////////
	public void setObject( PgGeometry obj) {
		m_object = obj;
	}


	//////////////////////////////////////////////////////////
	public PsKey( double time, PgGeometry obj) {
		setName( "Key at " + time);
		m_time   = time;
		m_object = obj;
		// Subclass constructors must call init themselves.
		if( getClass() == PsKey.class)
			init();
	}

	//////////////////////////////////////////////////////////
	public double getTime() {
		return m_time;
	}


	//////////////////////////////////////////////////////////
	public void setTime( double time) {
		m_time = time;
	}


	//////////////////////////////////////////////////////////
	public void init() {
		super.init();
	}
	
	public PgGeometry getObject() {
		return m_object;
	}


}
