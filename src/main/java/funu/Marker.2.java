package funu;

/**
 * Empty interface; implementing it adds no behavior.
 */
public interface Marker {
}
