/*
 * Base type of geometries; adds nothing to PsObject's name and update chain.
 */
package jv.project;

import jv.object.PsObject;

public class PgGeometry extends PsObject {
}
