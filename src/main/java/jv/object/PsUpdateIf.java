/*
 * Takes an update event and returns a result that PsObject passes back up its chain.
 */
package jv.object;

public interface PsUpdateIf {
	boolean update( Object event);
}
