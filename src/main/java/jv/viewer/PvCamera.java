package jv.viewer;

import java.awt.Dimension;

import jv.vecmath.PdVector;

/** The camera of the plain display: view direction (from the centre to the eye), up vector, centre and scale. */
public class PvCamera {
	protected double[]	m_viewDir = {0., 0., 1.};
	protected double[]	m_up = {0., 1., 0.};
	protected double[]	m_center = new double[3];
	/** The distance from the centre that is shown at half the smaller side of the canvas. */
	protected double	m_scale = 2.;

	public void setViewDir( PdVector dir) {
		m_viewDir = unit( dir.m_data.clone());
		boolean vertical = Math.abs( m_viewDir[1]) > .99;
		m_up = new double[] {0., vertical ? 0. : 1., vertical ? -1. : 0.};
	}
	/** The canvas x and y of a point, projected orthographically, and its depth (larger is farther). */
	double[] project( double[] p, Dimension d) {
		double[] f = {-m_viewDir[0], -m_viewDir[1], -m_viewDir[2]}, q = new double[3];
		double[] r = unit( cross( f, m_up)), u = cross( r, f);
		for( int k = 0; k < 3; k++)
			q[k] = p[k]-m_center[k];
		double s = Math.min( d.width, d.height)/2./m_scale;
		return new double[] {d.width/2.+s*dot( q, r), d.height/2.-s*dot( q, u), dot( q, f)};
	}
	/** Turns the view direction and up vector about the axis by the angle. */
	void rotate( double[] axis, double angle) {
		m_viewDir = rotate( m_viewDir, unit( axis.clone()), angle);
		m_up = rotate( m_up, unit( axis.clone()), angle);
	}
	private static double[] rotate( double[] v, double[] k, double angle) {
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
		double l = Math.sqrt( dot( a, a));
		for( int i = 0; i < 3; i++)
			a[i] /= l;
		return a;
	}
}
