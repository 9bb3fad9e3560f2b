/*
 * Declares an empty marker interface with no members.
 */
package funu;

public interface ActionMarker {
}
