package funu;

/**
 * Declares no members; the type parameter is all it carries.
 */
public interface Marker4<T> {
  // Marker Class.
}
