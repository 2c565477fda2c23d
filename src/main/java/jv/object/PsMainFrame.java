/*
 * Hosts an applet in the centre of a window; closing the window ends the whole program with status
 * 0.
 */
package jv.object;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class PsMainFrame extends Frame {
	public PsMainFrame( Applet applet, String title, String[] args) {
		super( title);
		add( applet, BorderLayout.CENTER);
		addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent e) {
				System.exit( 0);
			}
		});
	}
}
