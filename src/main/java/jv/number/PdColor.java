package jv.number;

import java.awt.Color;

public class PdColor {
	/** "r g b" in 0..255 to a colour, null when it does not parse. */
	public static Color parseColor( String rgb) {
		try {
			String[] c = rgb.trim().split( "\\s+");
			return new Color( Integer.parseInt( c[0]), Integer.parseInt( c[1]), Integer.parseInt( c[2]));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
