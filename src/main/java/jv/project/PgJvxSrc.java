package jv.project;

import java.util.Vector;

import jv.anim.PsAnimation;
import jv.vecmath.PdVector;

/** A geometry of vertices, faces and polylines given by 0-based vertex indices. */
public class PgJvxSrc extends PgGeometry {
	protected PdVector[]	m_vertex = new PdVector[0];
	protected int[][]		m_face = new int[0][];
	protected int[][]		m_line = new int[0][];
	protected PsAnimation	m_anim;

	public PgJvxSrc() {
	}
	public PgJvxSrc( Vector<PdVector> vertex, Vector<int[]> face, Vector<int[]> line) {
		set( vertex.toArray( m_vertex), face.toArray( m_face), line.toArray( m_line));
	}
	public synchronized void set( PdVector[] vertex, int[][] face, int[][] line) {
		m_vertex = vertex;
		m_face = face;
		m_line = line;
	}
	public void copy( PgJvxSrc src) {
		set( src.m_vertex, src.m_face, src.m_line);
	}
	public PdVector[] getVertices() {
		return m_vertex;
	}
	public int[][] getFaces() {
		return m_face;
	}
	public int[][] getLines() {
		return m_line;
	}
	public void setAnimation( PsAnimation anim) {
		m_anim = anim;
	}
	public PsAnimation getAnimation() {
		return m_anim;
	}
}
