/*
 * Holds display settings from a loader; configure applies only those set and leaves the display as
 * is for each null field.
 */
package jv.loader;

import java.awt.Color;

import jv.vecmath.PdVector;
import jv.viewer.PvDisplay;

public class PvDisplayOption {
	Color		m_background;
	Boolean		m_axes, m_bndBox;
	PdVector	m_viewDir;

	public void configure( PvDisplay display) {
		display.setBackgroundColor( m_background);
		if( m_axes != null)
			display.showAxes( m_axes);
		if( m_bndBox != null)
			display.showBndBox( m_bndBox);
		if( m_viewDir != null)
			display.getCamera().setViewDir( m_viewDir);
	}
}
