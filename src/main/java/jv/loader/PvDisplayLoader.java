package jv.loader;

public class PvDisplayLoader {
	public static PvDisplayOption[] read( String url) {
		return null;
	}
}
