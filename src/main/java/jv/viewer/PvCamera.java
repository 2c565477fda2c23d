/*
 * Maps world points to canvas coordinates by orthographic projection across the view direction,
 * and turns the view about an axis.
 */
package jv.viewer;

import java.awt.Dimension;

import jv.vecmath.PdVector;

/** View direction (from the centre to the eye), up vector, centre and scale. */
public class PvCamera {
	protected double[]	m_viewDir = {0., 0., 1.};
	protected double[]	m_up = {0., 1., 0.};
	protected double[]	m_center = new double[3];
	/** The distance from the centre shown at half the canvas. */
	protected double	m_scale = 2.;

	public void setViewDir( PdVector dir) {
		m_viewDir = unit( dir.m_data.clone());
		// The up vector must not be parallel to the view, so near the y axis -z serves instead.
		m_up = Math.abs( m_viewDir[1]) > .99 ? new double[] {0., 0., -1.} : new double[] {0., 1., 0.};
	}
	/** Canvas x, y and depth (larger is farther). */
	double[] project( double[] p, Dimension d) {
		double[] r = unit( cross( m_up, m_viewDir)), u = cross( m_viewDir, r), q = new double[3];
		for( int k = 0; k < 3; k++)
			q[k] = p[k]-m_center[k];
		// Pixels per unit: a 400 by 300 canvas with scale 2 gives 75, so a point 2 units right of
		// the centre lands at x 350.
		double s = Math.min( d.width, d.height)/2./m_scale;
		// Canvas y grows downward, hence the minus.
		return new double[] {d.width/2.+s*dot( q, r), d.height/2.-s*dot( q, u), -dot( q, m_viewDir)};
	}
	void rotate( double[] axis, double angle) {
		double[] k = unit( axis.clone());
		m_viewDir = rotate( m_viewDir, k, angle);
		m_up = rotate( m_up, k, angle);
	}
	private static double[] rotate( double[] v, double[] k, double angle) {
		// Rodrigues' rotation of v about the unit axis k.
		double c = Math.cos( angle), s = Math.sin( angle), kv = dot( k, v);
		double[] kxv = cross( k, v), w = new double[3];
		for( int i = 0; i < 3; i++)
			w[i] = v[i]*c+kxv[i]*s+k[i]*kv*(1.-c);
		return w;
	}
	private static double dot( double[] a, double[] b) {
		return a[0]*b[0]+a[1]*b[1]+a[2]*b[2];
	}
	private static double[] cross( double[] a, double[] b) {
		return new double[] {a[1]*b[2]-a[2]*b[1], a[2]*b[0]-a[0]*b[2], a[0]*b[1]-a[1]*b[0]};
	}
	private static double[] unit( double[] a) {
		// A zero vector gives NaN components.
		double l = Math.sqrt( dot( a, a));
		for( int i = 0; i < 3; i++)
			a[i] /= l;
		return a;
	}
}
