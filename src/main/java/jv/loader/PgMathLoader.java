/*
 * Parses Mathematica-style text into nested Expr, Double and String values, then makes one
 * geometry for each Graphics3D found at top level or inside plain lists. Rules of the first
 * Graphics3D fill a display option. With animation on, the frames become keys of a keyframe object
 * that plays them in a new geometry, which takes the first frame's place. Parsing runs on a fresh
 * instance, so the loader's own fields carry only the animation switch and the option.
 */
package jv.loader;

import java.awt.Color;
import java.io.BufferedReader;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import jv.anim.PsAnimation;
import jv.anim.PsKey;
import jv.anim.PsKeyframe;
import jv.project.PgJvxSrc;
import jv.vecmath.PdVector;

/** Reads Graphics3D, one geometry array each; its reading of expressions serves the Maple loader too. */
public class PgMathLoader {
	/**
	 * Group 1 is a number and group 2 an optional *^ exponent, so 1.5*^3 reads as 1500; the other
	 * branches match a symbol, a quoted string kept with its quotes, or one character that is
	 * neither separator nor bracket.
	 */
	private static final Pattern	TOKEN = Pattern.compile( "([-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?)(?:\\*\\^([-+]?\\d+))?|[A-Za-z$][\\w$`]*|\"[^\"]*\"|[^\\s,;{}\\[\\]()]");
	protected boolean				m_animation;
	protected PvDisplayOption		m_option;
	private String					m_text;
	private int						m_pos;

	/** A head and its arguments; a list has no head. */
	static class Expr {
		String			m_head;
		Vector<Object>	m_arg = new Vector<>();

		Expr( String head, Object... arg) {
			m_head = head;
			m_arg.addAll( Arrays.asList( arg));
		}
	}

	public void setAnimation( boolean animation) {
		m_animation = animation;
	}
	public PvDisplayOption getDisplayOption() {
		return m_option;
	}
	/** Numbers as Double, symbols as String; throws when brackets don't match. */
	static Vector<Object> parse( BufferedReader reader) {
		PgMathLoader parser = new PgMathLoader();
		Expr top = new Expr( null);
		parser.m_text = reader.lines().collect( Collectors.joining( "\n"));
		parser.arguments( top, '\0');
		return top.m_arg;
	}
	/**
	 * Reads terms separated by whitespace, commas or semicolons until close and consumes it; at
	 * top level close is the zero char and the end of text ends the list. A wrong closing bracket,
	 * as in {1], reaches term and throws, since TOKEN matches no bracket.
	 */
	private void arguments( Expr e, char close) {
		while( true) {
			skip( " \t\r\n,;");
			if( m_pos == m_text.length() && close != '\0')
				throw new IllegalArgumentException( "missing "+close);
			if( m_pos == m_text.length() || m_text.charAt( m_pos) == close) {
				m_pos++;
				return;
			}
			e.m_arg.add( term());
		}
	}
	private Object term() {
		Object t;
		skip( " \t\r\n");
		char c = m_text.charAt( m_pos);
		Matcher m = TOKEN.matcher( m_text).region( m_pos, m_text.length());
		if( "{[(".indexOf( c) >= 0)
			t = compound( null);
		else if( !m.lookingAt())
			throw new IllegalArgumentException( "unexpected "+c);
		else if( m.group( 1) != null) {
			m_pos = m.end();
			t = Double.parseDouble( m.group( 1))*Math.pow( 10, m.group( 2) == null ? 0 : Integer.parseInt( m.group( 2)));
		} else {
			m_pos = m.end();
			// A symbol directly followed by [ or ( becomes the head of a compound, as in
			// RGBColor[1, 0, 0]; a following brace does not.
			t = m_pos < m_text.length() && "[(".indexOf( m_text.charAt( m_pos)) >= 0 ? compound( m.group()) : m.group();
		}
		skip( " \t\r\n");
		// A following -> makes a Rule whose right side is read by recursion, so a->b->c nests as
		// Rule(a, Rule(b, c)).
		if( !m_text.startsWith( "->", m_pos))
			return t;
		m_pos += 2;
		return new Expr( "Rule", t, term());
	}
	private void skip( String space) {
		while( m_pos < m_text.length() && space.indexOf( m_text.charAt( m_pos)) >= 0)
			m_pos++;
	}
	private Expr compound( String head) {
		Expr e = new Expr( head);
		// The opening bracket picks the closing one at the same position in the other string, so (
		// is closed only by ).
		arguments( e, "}])".charAt( "{[(".indexOf( m_text.charAt( m_pos++))));
		return e;
	}
	static PgJvxSrc geometry( Object e) {
		Vector<PdVector> vertex = new Vector<>();
		Vector<int[]> face = new Vector<>(), line = new Vector<>();
		primitives( e, vertex, face, line);
		return new PgJvxSrc( vertex, face, line);
	}
	/**
	 * Plain lists and PLOT3D are searched recursively; each Polygon or Line argument that is a
	 * plain list of points becomes one face or polyline with new vertices of its own, so two
	 * triangles give six vertices. Other heads are ignored.
	 */
	private static void primitives( Object o, Vector<PdVector> vertex, Vector<int[]> face, Vector<int[]> line) {
		if( !(o instanceof Expr))
			return;
		String head = ((Expr) o).m_head == null ? "List" : ((Expr) o).m_head;
		for( Object a : ((Expr) o).m_arg)
			if( head.matches( "List|PLOT3D"))
				primitives( a, vertex, face, line);
			else if( head.matches( "Polygon|POLYGONS|Line|CURVES") && a instanceof Expr && ((Expr) a).m_head == null) {
				Vector<Object> p = ((Expr) a).m_arg;
				int[] index = new int[p.size()];
				for( int i = 0; i < index.length; i++) {
					index[i] = vertex.size();
					vertex.add( vector( p.get( i)));
				}
				(head.startsWith( "P") ? face : line).add( index);
			}
	}
	/**
	 * The first three arguments must be numbers; a shorter or nested list throws, which read turns
	 * into null.
	 */
	private static PdVector vector( Object list) {
		Vector<Object> c = ((Expr) list).m_arg;
		return new PdVector( (Double) c.get( 0), (Double) c.get( 1), (Double) c.get( 2));
	}
	public PgJvxSrc[][] read( BufferedReader reader) {
		try {
			Vector<PgJvxSrc[]> geoms = new Vector<>();
			graphics( parse( reader), geoms);
			if( geoms.isEmpty())
				return null;
			if( m_animation) {
				// The frames become the keys; the animation plays them in a geometry of its own.
				PsKey[] key = new PsKey[geoms.size()];
				// Frame i becomes the key at time i, so three frames span times 0 to 2.
				for( int i = 0; i < key.length; i++)
					key[i] = new PsKey( i, geoms.get( i)[0]);
				PgJvxSrc shown = new PgJvxSrc();
				PsAnimation anim = new PsAnimation();
				shown.m_anim = anim;
				anim.addDynamic( new PsKeyframe( shown, key));
				geoms.get( 0)[0] = shown;
			}
			return geoms.toArray( new PgJvxSrc[0][]);
		} catch (RuntimeException e) {
			return null;
		}
	}
	private void graphics( Vector<Object> list, Vector<PgJvxSrc[]> geoms) {
		for( Object o : list) {
			if( !(o instanceof Expr))
				continue;
			Expr e = (Expr) o;
			if( e.m_head == null)
				graphics( e.m_arg, geoms);
			else if( e.m_head.equals( "Graphics3D")) {
				geoms.add( new PgJvxSrc[] {geometry( e.m_arg.get( 0))});
				// geoms.size() is 1 only while the first Graphics3D is handled, so rules of later
				// frames are ignored.
				for( Object a : e.m_arg)
					if( geoms.size() == 1 && a instanceof Expr && "Rule".equals( ((Expr) a).m_head))
						option( ((Expr) a).m_arg.get( 0), ((Expr) a).m_arg.get( 1));
			}
		}
	}
	private void option( Object name, Object value) {
		// The option is made on the first recognized rule; unknown names return before storing, so
		// without any, getDisplayOption stays null.
		PvDisplayOption option = m_option != null ? m_option : new PvDisplayOption();
		// Only the symbol True turns a switch on; any other value turns it off.
		if( "Axes".equals( name))
			option.m_axes = "True".equals( value);
		else if( "Boxed".equals( name))
			option.m_bndBox = "True".equals( value);
		else if( "ViewPoint".equals( name) && value instanceof Expr)
			option.m_viewDir = vector( value);
		else if( "Background".equals( name) && value instanceof Expr && "RGBColor".equals( ((Expr) value).m_head)) {
			PdVector c = vector( value);
			// The components are taken as floats from 0 to 1, so RGBColor[1, 0, 0] gives red.
			option.m_background = new Color( (float) c.m_data[0], (float) c.m_data[1], (float) c.m_data[2]);
		} else
			return;
		m_option = option;
	}
}
