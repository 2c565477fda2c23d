/*
 * Steps a time value through the key range of the keyframe objects it drives, either once per call
 * or from a thread that steps every 400 ms. Each new time goes into the time number, whose update
 * reaches its info panel, and into every keyframe object. The thread keeps running only while
 * m_thread still names it, so stop just clears that field and a later start makes a new thread.
 */
package jv.anim;

import java.util.Vector;

import jv.number.PuDouble;
import jv.object.PsObject;

public class PsAnimation extends PsObject implements Runnable {
	protected Vector<PsKeyframeIf>	m_dynamicList = new Vector<>();
	protected boolean				m_enableKeys;
	/** 0 one way, 1 loop, 2 back and forth. */
	protected int					m_repeat;
	protected PuDouble				m_currentTime = new PuDouble();
	/**
	 * m_step is the signed step: start mode 3 resets it to 1 and repeat mode 2 flips it at an end.
	 */
	protected double				m_minTime, m_maxTime, m_step = 1.;
	protected volatile Thread		m_thread;

	public PsAnimation() {
		setName( "Animation");
		m_currentTime.setName( "Time");
	}
	public void addDynamic( PsKeyframeIf obj) {
		m_dynamicList.add( obj);
		m_enableKeys = true;
		m_minTime = obj.getTimeOfFirstKey();
		m_maxTime = obj.getTimeOfLastKey();
		setTime( m_minTime);
	}
	/** 0 plays in a thread, 2 steps once, 3 goes back to the first time. */
	public void start( int mode) {
		if( mode == 3) {
			m_step = 1.;
			setTime( m_minTime);
		} else if( mode == 2)
			step();
		else if( m_thread == null) {
			m_thread = new Thread( this, "PsAnimation");
			m_thread.start();
		}
	}
	public void stop() {
		m_thread = null;
	}
	public void run() {
		try {
			while( m_thread == Thread.currentThread() && step())
				Thread.sleep( 400);
		} catch (InterruptedException e) {
		}
		if( m_thread == Thread.currentThread())
			m_thread = null;
	}
	/** At an end it stops (false), wraps or turns back by the repeat mode. */
	private boolean step() {
		double time = m_currentTime.getValue()+m_step;
		if( time < m_minTime || time > m_maxTime) {
			if( m_repeat == 0)
				return false;
			// With keys 0 to 2, step 1 and time 2, mode 1 wraps to 0, while mode 2 makes the step
			// -1 and goes to 1.
			time = m_repeat == 1 ? (m_step > 0. ? m_minTime : m_maxTime) : m_currentTime.getValue()+(m_step = -m_step);
		}
		setTime( time);
		return true;
	}
	public void setRepeat( int repeat) {
		m_repeat = repeat;
		update( this);
	}
	public void setTime( double time) {
		m_currentTime.setValue( time);
		for( PsKeyframeIf obj : m_dynamicList)
			obj.setTime( time);
	}
}
