/*
 * Runs the program as an application with parameters passed as system properties and checks the
 * resulting display: loading from files and inline text, failures, display files, switches, auto
 * rotation and animation buttons. Private fields are read by reflection, and a BYU triangle
 * written before all tests serves as the model.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import jv.anim.PsAnimation;
import jv.anim.PsAnimation_IP;
import jv.project.PgJvxSrc;
import jv.viewer.PvDisplay;

public class JvLiteTest {
	private static final Vector<String>	s_names = new Vector<>();

	/** Runs jvLite as an application with pairs of parameter name and value; gives its display or null. */
	static PvDisplay run( String... param) {
		// Properties of an earlier run are cleared first, so each test sees only its own
		// parameters.
		s_names.forEach( System::clearProperty);
		for( int i = 0; i < param.length; i += 2) {
			System.setProperty( param[i], param[i+1]);
			s_names.add( param[i]);
		}
		jvLite lite = new jvLite();
		lite.m_frame = new Frame();
		lite.run();
		return lite.getComponentCount() == 0 ? null : (PvDisplay) lite.getComponent( 0);
	}
	static String write( String name, String text) throws Exception {
		try (FileWriter w = new FileWriter( "target/"+name)) {
			w.write( text);
		}
		return "target/"+name;
	}
	static Object field( Object obj, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, not its superclasses.
		Field f = obj.getClass().getDeclaredField( name);
		f.setAccessible( true);
		return f.get( obj);
	}
	static PgJvxSrc geometry( PvDisplay display) throws Exception {
		return (PgJvxSrc) ((List<?>) field( display, "m_geometries")).get( 0);
	}

	@BeforeClass
	public static void writeModel() throws Exception {
		// One part, three vertices, one polygon and three connections: the triangle (0,0,0),
		// (1,0,0), (0,1,0) with face {0, 1, 2}.
		for( String name : new String[] {"tri.byu", "tri.txt"})
			write( name, "1 3 1 3\n1 1\n0 0 0 1 0 0 0 1 0\n1 2 -3\n");
	}

	@Test
	public void showsModelFile() throws Exception {
		PvDisplay display = run( "model", "target/tri.byu");
		assertEquals( 3, geometry( display).m_vertex.length);
	}
	@Test
	public void modelThatCantBeLoadedLeavesNoDisplay() throws Exception {
		// A missing file, the BYU text under a .txt name and Maple text with unclosed brackets
		// each leave no display.
		assertNull( run( "model", "target/nothing.byu"));
		assertNull( run( "model", "target/tri.txt"));
		assertNull( run( "maple", "PLOT3D(CURVES("));
	}
	@Test
	public void inlineMathematicaOptionsConfigureDisplay() throws Exception {
		PvDisplay display = run( "mathematica", "Graphics3D[Line[{{0,0,0},{1,1,1}}], Background -> RGBColor[1, 0, 0]]");
		assertEquals( Color.red, display.getBackground());
		assertEquals( 1, ((List<?>) field( display, "m_geometries")).size());
	}
	@Test
	public void displayFileConfiguresDisplay() throws Exception {
		PvDisplay display = run( "model", "target/tri.byu", "displayfile", write( "view.jvd", "<displays><display background='0 0 255'/></displays>"));
		assertEquals( Color.blue, display.getBackground());
	}
	@Test
	public void onlyShowInAnyCaseTurnsSwitchOn() throws Exception {
		PvDisplay display = run( "model", "target/tri.byu", "axes", "SHOW", "frame", "hide", "border", "Show", "viewdir", "1 1");
		// SHOW and Show count as on, so AXES (1) and BORDER (4) give 5; a view direction of only
		// two numbers leaves the default.
		assertEquals( 1 | 1 << 2, field( display, "m_paintTags"));
		assertArrayEquals( new double[] {0, 0, 1}, (double[]) field( display.getCamera(), "m_viewDir"), 0.);
	}
	@Test
	public void autoRotationTurnsCamera() throws Exception {
		PvDisplay display = run( "model", "target/tri.byu", "autorotate", "show", "rotdir", "1 0 0");
		Object dir = field( display.getCamera(), "m_viewDir");
		// 200 ms allows several 50 ms rotation steps; each rotation stores a new array, so the
		// field no longer holds the same object.
		Thread.sleep( 200);
		assertNotSame( dir, field( display.getCamera(), "m_viewDir"));
	}
	@Test
	public void animationButtonsAndRepeatModesChangeShownFrame() throws Exception {
		PgJvxSrc geom = geometry( run( "animate", "show", "mathematica", "{Graphics3D[Line[{{0,0,0},{1,0,0}}]], Graphics3D[Polygon[{{0,0,0},{1,0,0},{0,1,0}}]], Graphics3D[{Polygon[{{0,0,0},{1,0,0},{0,1,0}}], Polygon[{{0,0,0},{0,0,1},{0,1,0}}]}]}"));
		PsAnimation anim = geom.m_anim;
		PsAnimation_IP panel = (PsAnimation_IP) anim.getInfoPanel();
		String[] button = {"m_bNextKey", "m_bFirstKey", "m_bLastKey", "m_bForward", "m_bForward", "m_bLastKey", "m_bForward", "m_bPreviousKey"};
		// The frames hold 0, 1 and 2 faces at key times 0, 1 and 2, so each count names the shown
		// time: Forward at the last time stays under repeat 0, wraps to 0 under repeat 1 and turns
		// back to 1 under repeat 2, as step does.
		int[] repeat = {0, 0, 0, 0, 1, 1, 2, 2}, faces = {1, 0, 2, 2, 0, 2, 1, 0};
		for( int i = 0; i < button.length; i++) {
			anim.setRepeat( repeat[i]);
			panel.actionPerformed( new ActionEvent( field( panel, button[i]), 0, ""));
			assertEquals( button[i], faces[i], geom.m_face.length);
		}
	}
}
