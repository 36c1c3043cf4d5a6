/*
 * A List of one enum type that also carries KMarker, adding nothing.
 */
package app.enums;

import markers.KMarker;

import java.util.List;

public interface EnumList<E extends Enum<E>> extends List<E>, KMarker {
}
