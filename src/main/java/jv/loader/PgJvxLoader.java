package jv.loader;

import java.io.BufferedReader;

import jv.project.PgJvxSrc;

public class PgJvxLoader {
	public PgJvxSrc[] read( BufferedReader reader) {
		return null;
	}
}
