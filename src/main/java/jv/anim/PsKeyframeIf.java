/*
 * Reports its key times and follows the time an animation sets on it.
 */
package jv.anim;

public interface PsKeyframeIf {
	double getTimeOfFirstKey();
	double getTimeOfPreviousKey();
	double getTimeOfNextKey();
	double getTimeOfLastKey();
	void setTime( double time);
}
