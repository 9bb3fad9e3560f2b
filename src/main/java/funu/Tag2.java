/*
 * Marker interface with no methods, so it carries only type meaning.
 */
package funu;

public interface Tag2 {
}
