package jv.project;

import jv.object.PsObject;

/** The base of geometries. */
public class PgGeometry extends PsObject {
}
