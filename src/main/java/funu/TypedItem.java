/*
 * Declares an empty generic marker interface with no members.
 */
package funu;

public interface TypedItem<T> {

}
