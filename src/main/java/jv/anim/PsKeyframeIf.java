package jv.anim;

public interface PsKeyframeIf {
	double getTimeOfFirstKey();
	double getTimeOfPreviousKey();
	double getTimeOfNextKey();
	double getTimeOfLastKey();
}
