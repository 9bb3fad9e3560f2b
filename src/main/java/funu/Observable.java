package funu;

/**
 * Marker type with no members of its own; it only extends MarkerInterface4.
 */
public interface Observable extends MarkerInterface4 {}
