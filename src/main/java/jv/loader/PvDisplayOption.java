package jv.loader;

import jv.viewer.PvDisplay;

public class PvDisplayOption {
	public void configure( PvDisplay display) {
	}
}
