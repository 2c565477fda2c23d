/*
 * Parses the XML text and turns each geometry element into a named geometry of points, faces and
 * lines; any failure, including a point without exactly three numbers, makes the whole read give
 * null.
 */
package jv.loader;

import java.io.BufferedReader;
import java.util.Arrays;
import java.util.Objects;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import jv.project.PgJvxSrc;
import jv.vecmath.PdVector;

/** Reads JVX: one geometry per geometry element, its points p, faces f and lines l, 0-based. */
public class PgJvxLoader {
	public PgJvxSrc[] read( BufferedReader reader) {
		try {
			NodeList list = PsXmlLoader.parse( reader).getElementsByTagName( "geometry");
			PgJvxSrc[] geom = new PgJvxSrc[list.getLength()];
			for( int i = 0; i < geom.length; i++) {
				Element e = (Element) list.item( i);
				Vector<PdVector> vertex = new Vector<>();
				Vector<int[]> face = new Vector<>(), line = new Vector<>();
				// getElementsByTagName searches all descendants, so nested p, f and l elements
				// count too.
				NodeList p = e.getElementsByTagName( "p");
				for( int j = 0; j < p.getLength(); j++)
					vertex.add( Objects.requireNonNull( PsXmlLoader.parsePdVector( p.item( j).getTextContent())));
				// Each f or l element's text is one whitespace-separated index list, used as given
				// without shifting.
				for( String tag : new String[] {"f", "l"}) {
					NodeList f = e.getElementsByTagName( tag);
					for( int j = 0; j < f.getLength(); j++)
						(tag.equals( "f") ? face : line).add( Arrays.stream( f.item( j).getTextContent().trim().split( "\\s+")).mapToInt( Integer::parseInt).toArray());
				}
				geom[i] = new PgJvxSrc( vertex, face, line);
				geom[i].setName( e.getAttribute( "name"));
			}
			return geom;
		} catch (Exception e) {
			return null;
		}
	}
}
