import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import jv.project.PgJvxSrc;
import jv.viewer.PvDisplay;

/** Runs jvLite as the program does as an application, with parameters as system properties. */
public class JvLiteTest {
	private static final Vector<String>	s_names = new Vector<>();

	/** Runs jvLite with the given pairs of parameter name and value; gives its display, or null when it has none. */
	static PvDisplay run( String... param) {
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
		for( Class<?> c = obj.getClass(); ; c = c.getSuperclass())
			for( Field f : c.getDeclaredFields())
				if( f.getName().equals( name)) {
					f.setAccessible( true);
					return f.get( obj);
				}
	}
	@SuppressWarnings("unchecked")
	static List<PgJvxSrc> geometries( PvDisplay display) throws Exception {
		return (List<PgJvxSrc>) field( display, "m_geometries");
	}

	@Test
	public void showsModelFile() throws Exception {
		PvDisplay display = run( "model", write( "tri.byu", "1 3 1 3\n1 1\n0 0 0 1 0 0 0 1 0\n1 2 -3\n"));
		assertEquals( 3, geometries( display).get( 0).getVertices().length);
	}
	@Test
	public void modelThatCantBeLoadedLeavesNoDisplay() throws Exception {
		assertNull( run( "model", "target/nothing.byu"));
		assertNull( run( "model", write( "tri.txt", "1 3 1 3\n1 1\n0 0 0 1 0 0 0 1 0\n1 2 -3\n")));
	}
}
