package jv.loader;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

import jv.project.PgJvxSrc;

public class LoaderTest {
	static BufferedReader reader( String text) {
		return new BufferedReader( new StringReader( text));
	}

	@Test
	public void byuNegativeIndexClosesPolygonAndPartsShareOneGeometry() {
		PgJvxSrc geom = new PgByuLoader().read( reader( "2 5 2 7\n1 1 2 2\n0 0 0 1 0 0 1 1 0 0 1 0 2 0 0\n1 2 3 -4\n2 5 -3\n"))[0];
		assertEquals( 5, geom.getVertices().length);
		assertArrayEquals( new int[][] {{0, 1, 2, 3}, {1, 4, 2}}, geom.getFaces());
		assertNull( new PgByuLoader().read( reader( "1 8 6\n1 6\n0 0")));
		assertNull( new PgByuLoader().read( null));
	}
	@Test
	public void objReadsIndexBeforeSlashAndLines() {
		PgJvxSrc geom = new PgObjLoader().read( reader( "# c\nv 0 0 0\nv 1 0 0\nvt 0 1\nv 0 1 0\nf 1/1/1 2//2 3/2\nl 3 1 2\n"))[0];
		assertEquals( 3, geom.getVertices().length);
		assertArrayEquals( new int[][] {{0, 1, 2}}, geom.getFaces());
		assertArrayEquals( new int[][] {{2, 0, 1}}, geom.getLines());
		assertNull( new PgObjLoader().read( reader( "v 0 zero 0\n")));
	}
}
