/*
 * Keeps a list of geometries and draws their face edges and polylines as depth-sorted segments
 * through the camera, with overlays chosen by bit flags. Geometry updates and flag changes lead to
 * a repaint. Paint reads each geometry's arrays under its lock, matching PgJvxSrc.copy, so a
 * running animation cannot mix two frames. An optional daemon thread turns the camera every 50 ms.
 */
package jv.viewer;

import java.applet.Applet;
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.net.URL;
import java.util.Vector;

import jv.anim.PsAnimation;
import jv.object.PsConfig;
import jv.object.PsDebug;
import jv.object.PsUpdateIf;
import jv.project.PgJvxSrc;
import jv.vecmath.PdVector;

/** The plain display, a stand-in for a full renderer: wire-frame edges and lines, projected orthographically, no shading. */
public class PvDisplay extends Canvas implements PsUpdateIf, Runnable {
	/**
	 * Each flag has its own bit in m_paintTags, so they can be set and cleared independently.
	 */
	public static final int			AXES = 1, BNDBOX = 2, BORDER = 4, DEPTHCUE = 8, EDGEAURA = 16, FRAME = 32, BACKIMAGE = 64;
	protected Vector<PgJvxSrc>	m_geometries = new Vector<>();
	protected PvCamera			m_camera = new PvCamera();
	protected int				m_paintTags;
	protected Image				m_backImage;
	protected PdVector			m_rotAxis;
	/**
	 * Radians turned per 50 ms step.
	 */
	protected double			m_rotAngle;
	protected boolean			m_enabledAnimation;

	public PvDisplay( Applet applet, Frame frame) {
	}
	public void addGeometry( PgJvxSrc geom) {
		m_geometries.add( geom);
		// The display becomes the geometry's parent, so the geometry's updates reach update here
		// and repaint.
		geom.setParent( this);
		PsAnimation anim = geom.m_anim;
		if( anim != null) {
			Frame frame = new Frame( anim.getName());
			frame.add( anim.getInfoPanel());
			frame.pack();
			frame.setVisible( true);
		}
		repaint();
	}
	public boolean update( Object event) {
		repaint();
		return true;
	}
	public PvCamera getCamera() {
		return m_camera;
	}
	/**
	 * Gives the per-axis minimum and maximum over all vertices of all geometries, or null when
	 * there is no vertex.
	 */
	private double[][] getBounds3d() {
		double[][] box = null;
		for( PgJvxSrc geom : m_geometries)
			for( PdVector v : geom.m_vertex) {
				if( box == null)
					box = new double[][] {v.m_data.clone(), v.m_data.clone()};
				for( int k = 0; k < 3; k++) {
					box[0][k] = Math.min( box[0][k], v.m_data[k]);
					box[1][k] = Math.max( box[1][k], v.m_data[k]);
				}
			}
		return box;
	}
	public void fit() {
		double[][] box = getBounds3d();
		if( box == null)
			return;
		double d = 0.;
		for( int k = 0; k < 3; k++) {
			m_camera.m_center[k] = (box[0][k]+box[1][k])/2.;
			d += (box[1][k]-box[0][k])*(box[1][k]-box[0][k]);
		}
		// The scale is .55 of the box diagonal, so a unit cube (diagonal about 1.73) gets about
		// .95; a single point gets 1.
		m_camera.m_scale = d > 0. ? .55*Math.sqrt( d) : 1.;
		repaint();
	}
	public void setPaintTag( int tag, boolean on) {
		// With AXES and BORDER on (5), turning BORDER off clears bit 4 and leaves 1.
		m_paintTags = on ? m_paintTags | tag : m_paintTags & ~tag;
		repaint();
	}
	public void showAxes( boolean on) {
		setPaintTag( AXES, on);
	}
	public void showBndBox( boolean on) {
		setPaintTag( BNDBOX, on);
	}
	public void showDepthcue( boolean on) {
		setPaintTag( DEPTHCUE, on);
	}
	public void showEdgeAura( boolean on) {
		setPaintTag( EDGEAURA, on);
	}
	public void showFrame( boolean on) {
		setPaintTag( FRAME, on);
	}
	public void showBackImage( boolean on) {
		setPaintTag( BACKIMAGE, on);
	}
	public void setBackgroundColor( Color color) {
		if( color != null)
			setBackground( color);
	}
	public void setBackgroundImage( String name) {
		try {
			m_backImage = getToolkit().getImage( new URL( PsConfig.getCodeBase()+name));
		} catch (Exception e) {
			PsDebug.warning( "could not load background image "+name);
		}
	}
	public void setAutoRotation( PdVector axis, double angle) {
		m_rotAxis = axis;
		m_rotAngle = angle;
	}
	public void setEnabledAnimation( boolean on) {
		m_enabledAnimation = on;
	}
	public void start() {
		// Both the switch and an axis are needed; as a daemon the thread does not keep the program
		// alive.
		if( !m_enabledAnimation || m_rotAxis == null)
			return;
		Thread t = new Thread( this, "PvDisplay: auto rotation");
		t.setDaemon( true);
		t.start();
	}
	public void run() {
		while( m_enabledAnimation) {
			m_camera.rotate( m_rotAxis.m_data, m_rotAngle);
			repaint();
			try {
				Thread.sleep( 50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
	public void paint( Graphics g) {
		Dimension d = getSize();
		Color back = getBackground();
		if( (m_paintTags & BACKIMAGE) != 0 && m_backImage != null)
			g.drawImage( m_backImage, 0, 0, d.width, d.height, this);
		Vector<double[][]> segments = new Vector<>();
		for( PgJvxSrc geom : m_geometries) {
			PdVector[] vertex;
			int[][] face, line;
			synchronized( geom) {
				vertex = geom.m_vertex;
				face = geom.m_face;
				line = geom.m_line;
			}
			double[][] p = new double[vertex.length][];
			for( int i = 0; i < vertex.length; i++)
				p[i] = m_camera.project( vertex[i].m_data, d);
			// A face is a closed loop, so {0, 1, 2} gives edges 0-1, 1-2 and 2-0, while a polyline
			// stays open.
			for( int[] f : face)
				for( int j = 0; j < f.length; j++)
					segments.add( new double[][] {p[f[j]], p[f[(j+1)%f.length]]});
			for( int[] l : line)
				for( int j = 0; j+1 < l.length; j++)
					segments.add( new double[][] {p[l[j]], p[l[j+1]]});
		}
		double[][] box;
		// Each of the 8 corners is joined to the corner that differs in one unset bit, giving the
		// box's 12 edges once each.
		if( (m_paintTags & BNDBOX) != 0 && (box = getBounds3d()) != null)
			for( int i = 0; i < 8; i++)
				for( int k = 0; k < 3; k++)
					if( (i & 1 << k) == 0)
						segments.add( new double[][] {m_camera.project( corner( box, i), d), m_camera.project( corner( box, i | 1 << k), d)});
		// Farther segments first, so that nearer ones and their aura are drawn over them.
		segments.sort( (a, b) -> Double.compare( b[0][2]+b[1][2], a[0][2]+a[1][2]));
		Graphics2D g2 = (Graphics2D) g;
		Rectangle frame = null;
		for( double[][] s : segments) {
			Line2D line = new Line2D.Double( s[0][0], s[0][1], s[1][0], s[1][1]);
			if( (m_paintTags & FRAME) != 0)
				frame = frame == null ? line.getBounds() : frame.union( line.getBounds());
			if( (m_paintTags & EDGEAURA) != 0) {
				// The wide stroke in the background colour erases what lies behind the line before
				// it is drawn.
				g2.setStroke( new BasicStroke( 5));
				g2.setColor( back);
				g2.draw( line);
				g2.setStroke( new BasicStroke( 1));
			}
			// With depth cue, the background colour is scaled by .4 plus .2 times the summed end
			// depths over the scale, within 0 and .8, so a summed depth of one scale gives .6 and
			// farther segments come closer to the background; without it lines are black.
			float pale = (m_paintTags & DEPTHCUE) == 0 ? 0f : (float) Math.max( 0., Math.min( .8, .4+.2*(s[0][2]+s[1][2])/m_camera.m_scale));
			g2.setColor( new Color( (int) (back.getRed()*pale), (int) (back.getGreen()*pale), (int) (back.getBlue()*pale)));
			g2.draw( line);
		}
		g.setColor( Color.black);
		if( (m_paintTags & FRAME) != 0 && frame != null)
			g.drawRect( frame.x-5, frame.y-5, frame.width+10, frame.height+10);
		if( (m_paintTags & BORDER) != 0)
			g.drawRect( 0, 0, d.width-1, d.height-1);
		if( (m_paintTags & AXES) != 0) {
			Color[] color = {Color.red, Color.green.darker(), Color.blue};
			// Axes start at the world origin, not the centre, and reach .8 of the scale.
			double[] o = m_camera.project( new double[3], d);
			for( int k = 0; k < 3; k++) {
				double[] e = new double[3];
				e[k] = .8*m_camera.m_scale;
				e = m_camera.project( e, d);
				g.setColor( color[k]);
				g.drawLine( (int) o[0], (int) o[1], (int) e[0], (int) e[1]);
				g.drawString( "xyz".substring( k, k+1), (int) e[0]+3, (int) e[1]-3);
			}
		}
	}
	private static double[] corner( double[][] box, int i) {
		// Bits 0, 1 and 2 of i choose maximum x, y and z: corner 5 is (max x, min y, max z).
		return new double[] {box[i & 1][0], box[i >> 1 & 1][1], box[i >> 2 & 1][2]};
	}
}
