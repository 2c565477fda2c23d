/*
 * Makes one geometry follow a time: setTime copies the data of the chosen key into it and notifies
 * its parents, and the previous and next key times are measured from the last time set.
 */
package jv.anim;

import jv.project.PgJvxSrc;

/** Shows in a geometry of its own the last key at or before the time. */
public class PsKeyframe implements PsKeyframeIf {
	protected PsKey[]	m_key;
	protected PgJvxSrc	m_geometry;
	protected double	m_time;

	public PsKeyframe( PgJvxSrc geometry, PsKey[] key) {
		m_geometry = geometry;
		m_key = key;
	}
	public void setTime( double time) {
		m_time = time;
		// Times before every key show the first key; an empty key array throws here.
		PsKey shown = m_key[0];
		for( PsKey k : m_key)
			if( k.getTime() <= time)
				shown = k;
		m_geometry.copy( (PgJvxSrc) shown.getObject());
		m_geometry.update( m_geometry);
	}
	public double getTimeOfFirstKey() {
		return m_key[0].getTime();
	}
	public double getTimeOfPreviousKey() {
		double time = getTimeOfFirstKey();
		for( PsKey k : m_key)
			if( k.getTime() < m_time)
				time = k.getTime();
		return time;
	}
	public double getTimeOfNextKey() {
		for( PsKey k : m_key)
			if( k.getTime() > m_time)
				return k.getTime();
		return getTimeOfLastKey();
	}
	public double getTimeOfLastKey() {
		return m_key[m_key.length-1].getTime();
	}
}
