/*
 * Lets callers subscribe a listener to events on a named topic.
 */
package funu;

public interface ListenerRegistry {
    void addListener(String topic, EventListener listener);
}
