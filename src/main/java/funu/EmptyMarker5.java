/*
 * Declares an empty public marker interface with no methods.
 */
package funu;

public interface EmptyMarker5 {}
