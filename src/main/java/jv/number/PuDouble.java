package jv.number;

import jv.object.PsObject;

/** A number whose info panel shows it and follows it. */
public class PuDouble extends PsObject {
	protected double	m_value;

	public double getValue() {
		return m_value;
	}
	public void setValue( double value) {
		m_value = value;
		update( this);
	}
}
