/*
 * Extends Marker5 without adding any members of its own.
 */
package funu;

public interface ExtendedMarker extends Marker5 {}
