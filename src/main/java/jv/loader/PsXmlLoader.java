package jv.loader;

import jv.vecmath.PdVector;

public class PsXmlLoader {
	public static PdVector parsePdVector( String s) {
		return null;
	}
}
