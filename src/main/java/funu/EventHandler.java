package funu;

/**
 * The type of the handlers that a component's events are given to.
 */
public interface EventHandler {
}
