/*
 * Unit tests feed small in-memory texts to the BYU, OBJ, JVX, Mathematica and Maple loaders, then
 * check counts, index arrays and a coordinate, plus that malformed or null input yields null.
 */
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
	/**
	 * Packs vertex, face and line counts into one string such as "5 2 0", so one assertEquals
	 * checks all three.
	 */
	static String counts( PgJvxSrc geom) {
		return geom.m_vertex.length+" "+geom.m_face.length+" "+geom.m_line.length;
	}

	@Test
	public void byuNegativeIndexClosesPolygonAndPartsShareOneGeometry() {
		// The negative index -4 ends the first polygon and still counts as vertex 3, and both
		// polygons land in one geometry.
		PgJvxSrc geom = new PgByuLoader().read( reader( "2 5 2 7\n1 1 2 2\n0 0 0 1 0 0 1 1 0 0 1 0 2 0 0\n1 2 3 -4\n2 5 -3\n"))[0];
		assertEquals( "5 2 0", counts( geom));
		assertArrayEquals( new int[][] {{0, 1, 2, 3}, {1, 4, 2}}, geom.m_face);
		// The header promises more coordinates than the two given, so the truncated input yields
		// null.
		assertNull( new PgByuLoader().read( reader( "1 8 6\n1 6\n0 0")));
		assertNull( new PgByuLoader().read( null));
	}
	@Test
	public void objReadsIndexBeforeSlashAndLines() {
		// Only the index before the first slash counts, so 1/1/1, 2//2 and 3/2 become face {0, 1,
		// 2}.
		PgJvxSrc geom = new PgObjLoader().read( reader( "# c\nv 0 0 0\nv 1 0 0\nvt 0 1\nv 0 1 0\nf 1/1/1 2//2 3/2\nl 3 1 2\n"))[0];
		assertArrayEquals( new int[][] {{0, 1, 2}}, geom.m_face);
		assertArrayEquals( new int[][] {{2, 0, 1}}, geom.m_line);
		assertNull( new PgObjLoader().read( reader( "v 0 zero 0\n")));
	}
	@Test
	public void readsJvxMathematicaAndMaple() {
		PgJvxSrc jvx = new PgJvxLoader().read( reader( "<!DOCTYPE jvx-model SYSTEM 'jvx.dtd'><jvx-model><geometries><geometry name='tri'><pointSet><points><p>0 0 0</p><p>1 0 0</p><p>0 1 0</p></points></pointSet><faceSet><faces><f>0 1 2</f></faces></faceSet><lineSet><lines><l>0 1</l></lines></lineSet></geometry></geometries></jvx-model>"))[0];
		assertEquals( "tri 3 1 1", jvx.getName()+" "+counts( jvx));
		// Three polygon and two line vertices give five, and 1.5*^-1 must parse as 0.15.
		PgJvxSrc[][] math = new PgMathLoader().read( reader( "{Graphics3D[{RGBColor[1,0,0], Polygon[{{0,0,0},{1,0,0},{0,1.5*^-1,0}}], Line[{{0,0,0},{0,0,1}}]}], Graphics3D[{}]}"));
		assertEquals( "2 5 1 1", math.length+" "+counts( math[0][0]));
		assertEquals( .15, math[0][0].m_vertex[2].m_data[1], 1e-12);
		assertEquals( "5 1 1", counts( new PgMapleLoader().read( reader( "PLOT3D(POLYGONS([[0,0,0],[1,0,0],[0,1,0]], COLOR(RGB,1,0,0)), CURVES([[0,0,0],[0,0,1]]), TITLE(\"t\"));"))[0]));
	}
	@Test
	public void unbalancedBracketsGiveNull() {
		// A missing closing brace and, below, an extra closing bracket must both yield null.
		assertNull( new PgMathLoader().read( reader( "Graphics3D[{Line[{{0,0,0},{1,0,0}}]]")));
		assertNull( new PgMathLoader().read( reader( "Graphics3D[Line[{{0,0,0},{1,0,0}}]]]")));
	}
}
