import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;

import jv.loader.PgByuLoader;
import jv.loader.PgJvxLoader;
import jv.loader.PgMapleLoader;
import jv.loader.PgMathLoader;
import jv.loader.PgObjLoader;
import jv.loader.PsXmlLoader;
import jv.loader.PvDisplayLoader;
import jv.loader.PvDisplayOption;
import jv.number.PdColor;
import jv.object.PsConfig;
import jv.object.PsDebug;
import jv.object.PsMainFrame;
import jv.object.PsUtil;
import jv.project.PgJvxSrc;
import jv.vecmath.PdVector;
import jv.viewer.PvDisplay;

/**
* Light version of the JavaView viewer reading only a few file formats,
* still allowing for PvDisplay options.
*/

public final class jvLite extends Applet implements Runnable {
	
	protected Frame				m_frame = null;
	private String				m_drawString = "Initializing ...";
	
	public void paint( Graphics g) {
		g.setColor( Color.blue);
		g.drawString( PsConfig.getProgram()+" v."+PsConfig.getVersion(), 20, 40);
		g.drawString( m_drawString, 20, 60);
	}
	private void drawMessage (String msg) {
		m_drawString = msg;
		repaint();
	}

	public static void main ( String[] argv) {
		jvLite jvlite = new jvLite();
		String title = "JavaView Lite v."+PsConfig.getVersion();
		PsMainFrame frame = new PsMainFrame( jvlite, title, argv);
		frame.pack();
		// Set the frame size to a constant.
		// On Windows the frame is also moved to a fixed screen position. Other systems only get
		// the fixed size of 620 by 540.
		String osName = System.getProperty("os.name");
		if(osName != null && osName.toLowerCase().startsWith("win"))
		    frame.setBounds(new Rectangle(400,5,620,540));
		else
		    frame.setSize( 620, 540);
		// Set before init, because getParameter and run treat a non-null frame as running as an
		// application and a null frame as running as an applet.
		jvlite.m_frame = frame;
		jvlite.init();
		frame.setVisible( true);
	}
	
	/** Resolve the given parameter name against the caller supplied command line 
	 * parameters in case we run as an application and against applet parameters
	 * otherwise.
	 * @param name name of the parameter to be resolved.
	 * @return the parameter value as a String.
	 */
	public String getParameter( String name) {
		String param = null;
		// As an application, parameters come from system properties under the lower-cased name, so
		// "Model" is looked up as "model".
		if (m_frame != null )	// Run as an application
			param = System.getProperty(name.toLowerCase());
		else
			param = super.getParameter( name);	// run as an applet
		return param;
	}
	
	public void run() {
		// PsConfig is initialised first, before the code base is read and the display is created.
		PsConfig.init( this, m_frame);
		String displayFile = getParameter("displayFile");
		String filename = getParameter("Model");
		PgJvxSrc[] geomArray = null;
		PvDisplay display = new PvDisplay( this, m_frame);
		BufferedReader reader = null;

		// If no model file is given, look for inline data or standard input.
		if (filename == null) {
			// Each row pairs a parameter name with a loader type. For "file" the parameter only
			// has to be present, and the data is read from standard input. For the other rows the
			// parameter value itself is the model text.
			String[][] nameAndType = new String[][] {
				  {"file", "mgs"}, {"mathematica", "mgs"},
				  {"maple", "mpl"}, {"javaview", "jvx"}};
				for (int i = 0; i < nameAndType.length; i++) {
				reader = null;
				if ((filename = getParameter(nameAndType[i][0])) != null) {
					if (nameAndType[i][0].equalsIgnoreCase("file")) {
						// Standard input is only read when running as an application.
						if (m_frame == null)				// we run as an applet
							continue;
						reader = new BufferedReader(new InputStreamReader(System.in));
					} else
						reader = new BufferedReader(new StringReader(filename));
				}
				if (reader != null) {
					String animParam = getParameter("Animate");
					boolean animate = false;
					if (animParam != null && animParam.equalsIgnoreCase("show"))
						animate = true;
					if (nameAndType[i][1].equals("mgs")) {
						PgMathLoader loader = new PgMathLoader();
						loader.setAnimation(animate);
						PgJvxSrc[][] geoms = loader.read(reader);
						// Only the first of the returned geometry arrays is used.
						if (geoms != null && geoms[0] != null)
							geomArray = geoms[0];
						// Options embedded in the Mathematica data apply only when no displayFile
						// is given, since a display file configures the display later.
						if (displayFile == null) {
							PvDisplayOption displayOptions = loader.getDisplayOption();
							if (displayOptions != null)
								displayOptions.configure(display);
						}
					}
					else if (nameAndType[i][1].equals("mpl"))
						geomArray = new PgMapleLoader().read(reader);
					else if (nameAndType[i][1].equals("jvx"))
						geomArray = new PgJvxLoader().read(reader);
					else {
						geomArray = null;	
						PsDebug.error("File format not supported in jvLite, type = "+
									nameAndType[i][0]);
						continue;
					}
					if (geomArray != null) {
						for (int j = 0; j < geomArray.length; j++)
							display.addGeometry( geomArray[j]);
					}
				} 
			}  
		} else {
			  // load the model file relative to the code base, chosen by its extension
			String filePath = PsConfig.getCodeBase()+filename;
			String extension = PsUtil.getFileExtension( filename);
			reader = PsUtil.open( filePath);
			// The extension is matched by substring, and earlier tests win. An extension matching
			// none of them leaves geomArray null and ends in the failure message.
			if( extension.indexOf("byu") != -1)
				geomArray = new PgByuLoader().read(reader);
			else if( extension.indexOf("jvx") != -1) 
				geomArray = new PgJvxLoader().read(reader);
			else if( extension.indexOf("mgs") != -1) {
				PgJvxSrc[][] geoms = new PgMathLoader().read(reader);
				if (geoms != null && geoms[0] != null)
					geomArray = geoms[0];
			}
			else if( extension.indexOf("mpl") != -1) 
				geomArray = new PgMapleLoader().read(reader);
			else if( extension.indexOf("obj") != -1) 
				geomArray = new PgObjLoader().read(reader);  // try obj loader
			else if( extension.indexOf("edg") != -1) 
				geomArray = new PgObjLoader().read(reader);  // try obj loader
		}
		
		  // if loading has failed
		if( geomArray == null) {
			// Returns before the display is added, so the applet keeps painting this message.
			drawMessage( "Loading failed. Could not load model = "+filename);
			return;
		}

		  // if a file with display options is given, read it and configure display
		if( displayFile != null) {
			PvDisplayOption[] dopt = PvDisplayLoader.read( PsConfig.getCodeBase()+displayFile);
			if( dopt == null || dopt.length == 0) 
				PsDebug.warning( "reading of display configuration failed, file = "+displayFile);
			else {
				// Only the first option set read from the display file is applied.
				dopt[0].configure( display);
				display.update(display);
			}
		}

		String param;
		// For these switches only "Show", in any case, turns the feature on. Any other value turns
		// it off.
		if ((param = getParameter("Axes")) != null) {
			display.showAxes(param.equalsIgnoreCase("Show"));
		}
		if ((param = getParameter("Background")) != null) {
			display.setBackgroundColor(PdColor.parseColor(param));
		}
		if ((param = getParameter("BackgroundImage")) != null) {
			// The image is shown whenever the parameter is present.
			display.setBackgroundImage(param);
			display.showBackImage(true);
		}
		if ((param = getParameter("Border")) != null) {
			display.setPaintTag(PvDisplay.BORDER, param.equalsIgnoreCase("Show"));
		}
		if ((param = getParameter("BoundingBox")) != null) {
			display.showBndBox(param.equalsIgnoreCase("Show"));
		}
		if ((param = getParameter("Depthcue")) != null) {
			display.showDepthcue(param.equalsIgnoreCase("Show"));
		}
		if ((param = getParameter("EdgeAura")) != null) {
			display.showEdgeAura(param.equalsIgnoreCase("Show"));
		}
		if ((param = getParameter("Frame")) != null) {
			display.showFrame(param.equalsIgnoreCase("Show"));
		}
		if ((param = getParameter("ViewDir")) != null) {
			PdVector viewDir = PsXmlLoader.parsePdVector(param);
			// A value that does not parse to a vector leaves the camera unchanged.
			if (viewDir != null)
				display.getCamera().setViewDir(viewDir);
		}
						
		  // inline geometries are added while they are read
		if( getParameter("Model") != null)
		for( int i = 0; i < geomArray.length; i++)	{
			display.addGeometry( geomArray[i]);
		}
		  // fit only if display options are not loaded from a file
		if( displayFile == null) 
			display.fit();
			
		  // try to set auto pilot parameters
		if ((param = getParameter("AutoRotate")) != null) {
			String rotDirParam;
			if ((rotDirParam = getParameter("RotDir")) != null) {
				PdVector rotDir = PsXmlLoader.parsePdVector(rotDirParam);
				// An unparsable RotDir sets no auto rotation at all. It does not fall back to the
				// y axis.
				if (rotDir != null)
					display.setAutoRotation( rotDir, Math.PI*.02);
			} else {
				   // rotate around y direction
				display.setAutoRotation( new PdVector( 0.,0.1,0.), Math.PI*.02);
			}
			   // start rotation?
			if (param.equalsIgnoreCase("Show")) {
  				display.setEnabledAnimation(true);
   				display.start();
			}
		}

		// The display joins the applet only after all configuration is done.
		setLayout( new BorderLayout());
		add( "Center", display);   
		validate();
	}
	
	public void init() {
		drawMessage( m_drawString);
		// Loading runs on its own thread, so paint can keep showing the message until run adds the
		// display.
		final Thread t = new Thread( this, "jvLite: initializing applet ...");
		t.setPriority( Thread.NORM_PRIORITY);
		t.start();
	}
}
