/*
 * Control panel for a PsAnimation: init builds the repeat-mode radio boxes, the transport buttons
 * and the panels, and setParent then attaches the animation and fills the time label and key
 * buttons. User input flows one way through itemStateChanged and actionPerformed into the
 * animation. State flows back through update, which copies the animation's name, repeat mode and
 * key flag into the controls. init must run before setParent, because setParent writes into
 * m_labelPanel and m_pKeyButtonPanel.
 */
package jv.anim;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jv.object.PsConfig;
import jv.object.PsDebug;
import jv.object.PsPanel;
import jv.object.PsUpdateIf;

public class PsAnimation_IP extends PsPanel implements ActionListener, ItemListener{

	/**
	 * The animation being controlled; it is null until setParent receives a non-null parent, and
	 * actionPerformed assumes it is set.
	 */
	protected 	PsAnimation  	m_anim;
	
	/**
	 * The three boxes share one CheckboxGroup, so only one is selected at a time; they stand for
	 * repeat values 0, 1 and 2 in that order.
	 */
	protected 	Checkbox   		m_cOneWay;
	protected 	Checkbox   		m_cLoop;
	protected 	Checkbox   		m_cBackForth;

	protected 	Button   	 	m_bRewind;
	protected 	Button 			m_bStart;
	protected 	Button   		m_bStop;
	protected 	Button   		m_bForward;
	
	/**
	 * The four key buttons are created and dropped together by enableKeys; m_bFirstKey being null
	 * means none of them exist.
	 */
	protected 	Button  		m_bFirstKey;
	protected 	Button 			m_bPreviousKey;
	protected 	Button   		m_bNextKey;
	protected 	Button   		m_bLastKey;
	
	/**
	 * Holds the animation's current-time info panel, which setParent replaces on each new
	 * attachment.
	 */
	protected 	Panel 			m_labelPanel;
	protected   Panel			m_pKeyButtonPanel;
	
	public PsAnimation_IP() {
		// init runs here only for this exact class, so a subclass constructor must call init
		// itself.
		if( getClass() == PsAnimation_IP.class)
			init();
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	public void itemStateChanged( ItemEvent event) {
		Object target = event.getSource();
		// Selecting a box sends its repeat value to the animation: one-way gives 0, loop gives 1,
		// back-and-forth gives 2.
		if( target == m_cOneWay) {
			m_anim.setRepeat( 0);
			return;
		} 
		if( target == m_cLoop) {
			m_anim.setRepeat( 1);
			return;
		} 
		if( target == m_cBackForth) {
			m_anim.setRepeat( 2);
			return;
		} 
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void setParent( PsUpdateIf parent) {
		super.setParent( parent);
		// Attaching the same non-null animation again returns early, so the key buttons and time
		// label are not rebuilt.
		if( parent==m_anim && parent!=null)
			return;
		
		// The parent must be a PsAnimation or null; any other type throws ClassCastException here.
		m_anim = (PsAnimation) parent;
		// A null parent detaches the panel, which is titled with the no-animation message and
		// hidden.
		if( m_anim == null) {
			this.setTitle( PsConfig.getMessage("NoAnimationAttached"));
			this.setVisible( false);
			return;
		} 
		
		enableKeys( m_anim.m_enableKeys);

		setTitle( m_anim.getName());

		// Clearing first keeps repeated attachments from stacking several time panels.
		m_labelPanel.removeAll();
		m_labelPanel.add( m_anim.m_currentTime.getInfoPanel());  
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	public boolean update( Object event) {
		if( m_anim == null) {
			PsDebug.warning("missing animation");
			return false;
		}
		
		// Only events whose source is the animation refresh the controls; a repeat value other
		// than 0, 1 or 2 leaves the boxes as they were.
		if( event == m_anim ) {
			setTitle( m_anim.getName());
			if( m_anim.m_repeat == 0)
				m_cOneWay.setState( true);
			else if( m_anim.m_repeat == 1)
				m_cLoop.setState( true);
			else if( m_anim.m_repeat == 2)
				m_cBackForth.setState( true);

			enableKeys( m_anim.m_enableKeys);
		}

		// Every event, refreshed or not, still goes on to the superclass.
		return super.update( event);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	public void actionPerformed( ActionEvent e) {
		Object target = e.getSource();
		// The transport buttons pass the codes 3, 0 and 2 to start and are tested before any key
		// handling.
		if( target == m_bRewind) {
			m_anim.start( 3);
			return;
		} 
		if( target == m_bStart) {
			m_anim.start( 0);
			return;
		} 
		if( target == m_bStop) {
			m_anim.stop( );
			return;
		} 
		if( target == m_bForward) {
			m_anim.start( 2);
			return;
		} 
		
		// Key navigation reads key times from the first element of the dynamic list; if that
		// element is not a PsKeyframeIf, the click does nothing.
		if( m_anim.m_enableKeys && m_anim.m_dynamicList != null) {
			Object obj=m_anim.m_dynamicList.elementAt( 0);
			if ( !( obj instanceof PsKeyframeIf)) 
				return;
			PsKeyframeIf currentObject = (PsKeyframeIf) obj;
			
			if( target == m_bFirstKey) {
				m_anim.setTime( currentObject.getTimeOfFirstKey());
				return;
			} 
			if( target == m_bPreviousKey) {
				m_anim.setTime( currentObject.getTimeOfPreviousKey());
				return;
			} 
			if( target == m_bNextKey) {
				m_anim.setTime( currentObject.getTimeOfNextKey());
				return;
			} 
			if( target == m_bLastKey) {
				m_anim.setTime( currentObject.getTimeOfLastKey());
				return;
			} 
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	protected 	void enableKeys( boolean enable) {
		// m_bFirstKey acts as the marker for all four buttons, so enabling twice adds no
		// duplicates and disabling twice does nothing.
		if (enable) {
			if (m_bFirstKey == null) {
				m_bFirstKey = new Button( PsConfig.getMessage("bFirstKey"));
				m_bFirstKey.addActionListener( this);
				m_pKeyButtonPanel.add( m_bFirstKey);
				
				m_bPreviousKey = new Button( PsConfig.getMessage("bPreviousKey"));
				m_bPreviousKey.addActionListener( this);
				m_pKeyButtonPanel.add( m_bPreviousKey);
				
				m_bNextKey = new Button( PsConfig.getMessage("bNextKey"));
				m_bNextKey.addActionListener( this);
				m_pKeyButtonPanel.add( m_bNextKey);
				
				m_bLastKey = new Button( PsConfig.getMessage("bLastKey"));
				m_bLastKey.addActionListener( this);
				m_pKeyButtonPanel.add( m_bLastKey);
			}
		}
		else {
			if (m_bFirstKey != null) {
				// The key panel holds only these four buttons, so clearing it removes exactly them
				// before the fields are nulled.
				m_pKeyButtonPanel.removeAll();
				m_bFirstKey    = null; 
				m_bPreviousKey = null; 
				m_bNextKey     = null; 
				m_bLastKey     = null; 
			}
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	public void init() {
		super.init();

		setLayout( new GridLayout(5,1));

		Container transportPanel = new Panel();
		transportPanel.setLayout( new GridLayout(1,4));
		m_bRewind = new Button( PsConfig.getMessage("bRewind"));
		m_bRewind.addActionListener( this);
		transportPanel.add( m_bRewind);
		
		m_bStart = new Button( PsConfig.getMessage("bStart"));
		m_bStart.addActionListener( this);
		transportPanel.add( m_bStart);
		
		m_bStop = new Button( PsConfig.getMessage("bStop"));
		m_bStop.addActionListener( this);
		transportPanel.add( m_bStop);
		
		m_bForward = new Button( PsConfig.getMessage("bForward"));
		m_bForward.addActionListener( this);
		transportPanel.add( m_bForward);
		
		//----------------------------------- Buttons for Key handling.
		m_pKeyButtonPanel = new Panel();
		m_pKeyButtonPanel.setLayout( new GridLayout(1,4));
		
		m_labelPanel = new Panel();
		m_labelPanel.setLayout( new GridLayout(1,1));
		
		Container repeatPanel = new Panel();
		repeatPanel.setLayout(new GridLayout(1, 3));
		add(repeatPanel);

		CheckboxGroup cbg = new CheckboxGroup();

		m_cOneWay = new Checkbox(  PsConfig.getMessage("cOneWay"), cbg, false);
		m_cOneWay.addItemListener( this); 
		repeatPanel.add( m_cOneWay);

		m_cLoop = new Checkbox( PsConfig.getMessage("cLoop"), cbg, false);
		m_cLoop.addItemListener( this);
		repeatPanel.add( m_cLoop);

		// Back-and-forth starts selected; update later sets the box that matches the animation's
		// m_repeat.
		m_cBackForth = new Checkbox( PsConfig.getMessage("cBackForth"), cbg, true);
		m_cBackForth.addItemListener( this); 
		repeatPanel.add( m_cBackForth);
		
		addTitle( PsConfig.getMessage("NoAnimationAttached"));
		
		add( m_labelPanel);
		add( transportPanel);
		add( m_pKeyButtonPanel);
		// Adding repeatPanel again moves it to the end of this container, below the key buttons.
		add( repeatPanel);
	}
}
