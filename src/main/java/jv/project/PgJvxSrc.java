/*
 * Holds geometry arrays that a keyframe object may replace while the display paints them; copy
 * swaps all three under the object's lock, and the display reads them under the same lock.
 */
package jv.project;

import java.util.Vector;

import jv.anim.PsAnimation;
import jv.vecmath.PdVector;

/** Vertices, faces and polylines (0-based vertex indices), and the animation that plays them. */
public class PgJvxSrc extends PgGeometry {
	public PdVector[]	m_vertex = new PdVector[0];
	public int[][]		m_face = new int[0][], m_line = new int[0][];
	public PsAnimation	m_anim;

	public PgJvxSrc() {
	}
	public PgJvxSrc( Vector<PdVector> vertex, Vector<int[]> face, Vector<int[]> line) {
		m_vertex = vertex.toArray( m_vertex);
		m_face = face.toArray( m_face);
		m_line = line.toArray( m_line);
	}
	public synchronized void copy( PgJvxSrc src) {
		// The arrays are shared with src, not copied.
		m_vertex = src.m_vertex;
		m_face = src.m_face;
		m_line = src.m_line;
	}
}
