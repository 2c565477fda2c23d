/*
 * Opens the display file by URL and turns each display element into a display option, giving null
 * if parsing fails.
 */
package jv.loader;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import jv.number.PdColor;
import jv.object.PsUtil;

/** Reads a display file, one option set per display element. */
public class PvDisplayLoader {
	public static PvDisplayOption[] read( String url) {
		try {
			NodeList list = PsXmlLoader.parse( PsUtil.open( url)).getElementsByTagName( "display");
			PvDisplayOption[] option = new PvDisplayOption[list.getLength()];
			for( int i = 0; i < option.length; i++) {
				Element e = (Element) list.item( i);
				option[i] = new PvDisplayOption();
				// A missing or unparsable attribute leaves the field null, which configure skips.
				option[i].m_background = PdColor.parseColor( e.getAttribute( "background"));
				option[i].m_viewDir = PsXmlLoader.parsePdVector( e.getAttribute( "viewDir"));
				// Only show, in any case, turns a switch on; an absent attribute leaves it null,
				// so configure leaves the display as is.
				if( e.hasAttribute( "axes"))
					option[i].m_axes = e.getAttribute( "axes").equalsIgnoreCase( "show");
				if( e.hasAttribute( "boundingBox"))
					option[i].m_bndBox = e.getAttribute( "boundingBox").equalsIgnoreCase( "show");
			}
			return option;
		} catch (Exception e) {
			return null;
		}
	}
}
