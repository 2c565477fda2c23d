package jv.loader;

import java.io.BufferedReader;

import jv.project.PgJvxSrc;

public class PgMathLoader {
	protected boolean m_animation;

	public void setAnimation( boolean animation) {
		m_animation = animation;
	}
	public PgJvxSrc[][] read( BufferedReader reader) {
		return null;
	}
	public PvDisplayOption getDisplayOption() {
		return null;
	}
}
