/*
 * Builds a DOM document from a reader and parses three-number vectors from text.
 */
package jv.loader;

import java.io.BufferedReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import jv.vecmath.PdVector;

public class PsXmlLoader {
	public static PdVector parsePdVector( String s) {
		try {
			String[] t = s.trim().split( "\\s+");
			// Exactly three whitespace-separated numbers are needed; two numbers or a bad one give
			// null.
			return t.length != 3 ? null : new PdVector( Double.parseDouble( t[0]), Double.parseDouble( t[1]), Double.parseDouble( t[2]));
		} catch (NumberFormatException e) {
			return null;
		}
	}
	static Document parse( BufferedReader reader) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// A DOCTYPE's external DTD is not loaded; if the factory doesn't support this feature,
		// setFeature throws.
		factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory.newDocumentBuilder().parse( new InputSource( reader));
	}
}
