/*
 * Reads the text line by line into one geometry, keeping vertex, face and polyline lines and
 * ignoring the rest; any bad number gives null.
 */
package jv.loader;

import java.io.BufferedReader;
import java.util.Vector;

import jv.project.PgJvxSrc;
import jv.vecmath.PdVector;

/** OBJ and EDG: "v x y z", faces "f a b c" and polylines "l a b", 1-based. */
public class PgObjLoader {
	public PgJvxSrc[] read( BufferedReader reader) {
		try {
			Vector<PdVector> vertex = new Vector<>();
			Vector<int[]> face = new Vector<>(), line = new Vector<>();
			for( String s; (s = reader.readLine()) != null; ) {
				String[] t = s.trim().split( "\\s+");
				if( t[0].equals( "v"))
					vertex.add( new PdVector( Double.parseDouble( t[1]), Double.parseDouble( t[2]), Double.parseDouble( t[3])));
				else if( t[0].equals( "f") || t[0].equals( "l")) {
					int[] index = new int[t.length-1];
					// Only the part before the first slash counts, shifted to 0-based: f 1/4 2/5
					// 3/6 gives {0, 1, 2}.
					for( int i = 0; i < index.length; i++)
						index[i] = Integer.parseInt( t[i+1].split( "/")[0])-1;
					(t[0].equals( "f") ? face : line).add( index);
				}
			}
			return new PgJvxSrc[] {new PgJvxSrc( vertex, face, line)};
		} catch (Exception e) {
			return null;
		}
	}
}
