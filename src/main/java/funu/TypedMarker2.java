/*
 * Generic interface that declares a type parameter T and no members.
 */
package funu;

public interface TypedMarker2<T> {
}
