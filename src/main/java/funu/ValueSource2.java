/*
 * Declares a ValueSource subtype that adds no members.
 */
package funu;

public interface ValueSource2<T> extends ValueSource<T> {
}
