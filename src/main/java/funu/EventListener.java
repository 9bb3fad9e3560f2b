package funu;

/**
 * A listener that a ListenerRegistry holds under a topic.
 */
public interface EventListener {
}
