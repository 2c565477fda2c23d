/*
 * Parses three whitespace-separated integers as an RGB colour; missing, non-numeric or
 * out-of-range values give null.
 */
package jv.number;

import java.awt.Color;

public class PdColor {
	public static Color parseColor( String rgb) {
		try {
			String[] c = rgb.trim().split( "\\s+");
			return new Color( Integer.parseInt( c[0]), Integer.parseInt( c[1]), Integer.parseInt( c[2]));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
