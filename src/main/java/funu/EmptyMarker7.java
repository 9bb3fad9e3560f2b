/*
 * Empty interface with no members, usable only as a type marker.
 */
package funu;

public interface EmptyMarker7 {
}
