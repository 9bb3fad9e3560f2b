/*
 * Declares an empty marker interface that types can implement.
 */
package funu;

public interface ExtraMarker {
}
