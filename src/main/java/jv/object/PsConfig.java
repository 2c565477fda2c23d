/*
 * Keeps the applet and frame given to init, which must run before getCodeBase, and reads messages
 * from a resource bundle.
 */
package jv.object;

import java.applet.Applet;
import java.awt.Frame;
import java.io.File;
import java.util.ResourceBundle;

public class PsConfig {
	private static Applet	m_applet;
	private static Frame	m_frame;

	public static void init( Applet applet, Frame frame) {
		m_applet = applet;
		m_frame = frame;
	}
	public static String getCodeBase() {
		// With a frame, the code base is the working directory as a file URI, ending in a slash,
		// so names can be appended.
		if( m_frame != null)
			return new File( System.getProperty( "user.dir")).toURI().toString();
		return m_applet.getCodeBase().toString();
	}
	public static String getProgram() {
		return "jvLite";
	}
	public static String getVersion() {
		return "1.0";
	}
	public static String getMessage( String key) {
		return ResourceBundle.getBundle( "jv.object.messages").getString( key);
	}
}
