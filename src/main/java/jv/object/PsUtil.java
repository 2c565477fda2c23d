/*
 * File-name and URL helpers; open warns and gives null on failure, so callers must check for null.
 */
package jv.object;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class PsUtil {
	public static String getFileExtension( String name) {
		int i = name.lastIndexOf( '.');
		// model.tar.byu gives byu; a name without a dot gives an empty extension.
		return i < 0 ? "" : name.substring( i+1);
	}
	public static BufferedReader open( String url) {
		try {
			return new BufferedReader( new InputStreamReader( new URL( url).openStream()));
		} catch (Exception e) {
			PsDebug.warning( "could not open "+url+": "+e);
			return null;
		}
	}
}
