package jv.loader;

import java.io.BufferedReader;
import java.util.Vector;

import jv.project.PgJvxSrc;

/** Reads Maple's PLOT3D, one geometry each, through the Mathematica loader's reading of expressions. */
public class PgMapleLoader {
	public PgJvxSrc[] read( BufferedReader reader) {
		try {
			Vector<PgJvxSrc> geoms = new Vector<>();
			for( Object o : PgMathLoader.parse( reader))
				if( o instanceof PgMathLoader.Expr && "PLOT3D".equals( ((PgMathLoader.Expr) o).m_head))
					geoms.add( PgMathLoader.geometry( o));
			return geoms.isEmpty() ? null : geoms.toArray( new PgJvxSrc[0]);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
