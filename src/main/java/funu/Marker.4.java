package funu;

/**
 * Has no members; implementing it adds a type but no behavior.
 */
public interface Marker {
}
