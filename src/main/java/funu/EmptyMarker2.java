/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package funu;

public interface EmptyMarker2 {
}
