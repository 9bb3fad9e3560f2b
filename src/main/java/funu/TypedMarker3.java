/*
 * Declares an empty generic interface: implementers gain only this type with parameter T, and no
 * methods.
 */
package funu;

public interface TypedMarker3<T> {
}
