/*
 * Reads the whole text as one stream of whitespace-separated tokens into a single geometry of
 * polygons; a missing or non-numeric token gives null.
 */
package jv.loader;

import java.io.BufferedReader;
import java.util.Vector;

import jv.project.PgJvxSrc;
import jv.vecmath.PdVector;

/** BYU: the last 1-based vertex index of each polygon is negative. */
public class PgByuLoader {
	public PgJvxSrc[] read( BufferedReader reader) {
		try {
			String[] t = reader.lines().reduce( "", (a, b) -> a+" "+b).trim().split( "\\s+");
			int parts = Integer.parseInt( t[0]), vertices = Integer.parseInt( t[1]), connections = Integer.parseInt( t[3]);
			// After the four header tokens (parts, vertices, polygons, connections) come two
			// tokens per part, skipped here: with one part, coordinates start at token 6.
			int n = 4+2*parts;
			Vector<PdVector> vertex = new Vector<>();
			Vector<int[]> face = new Vector<>();
			for( int i = 0; i < vertices; i++, n += 3)
				vertex.add( new PdVector( Double.parseDouble( t[n]), Double.parseDouble( t[n+1]), Double.parseDouble( t[n+2])));
			Vector<Integer> polygon = new Vector<>();
			for( int i = 0; i < connections; i++) {
				int index = Integer.parseInt( t[n+i]);
				polygon.add( Math.abs( index)-1);
				// Indices 1 2 -3 give the face {0, 1, 2}; indices after the last negative one form
				// no face.
				if( index < 0) {
					face.add( polygon.stream().mapToInt( Integer::intValue).toArray());
					polygon.clear();
				}
			}
			return new PgJvxSrc[] {new PgJvxSrc( vertex, face, new Vector<>())};
		} catch (Exception e) {
			return null;
		}
	}
}
