/*
 * Wraps the given array itself; new PdVector(1, 2, 3) holds {1, 2, 3}.
 */
package jv.vecmath;

public class PdVector {
	public double[]	m_data;

	public PdVector( double... data) {
		m_data = data;
	}
}
