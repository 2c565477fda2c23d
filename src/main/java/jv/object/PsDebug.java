/*
 * Prints prefixed error and warning messages to standard error.
 */
package jv.object;

public class PsDebug {
	public static void error( String msg) {
		System.err.println( "Error: "+msg);
	}
	public static void warning( String msg) {
		System.err.println( "Warning: "+msg);
	}
}
