/*
 * Receives events either as an id, message and argument, or as one object.
 */
package funu;

public interface EventSink {

    void onEvent(String eventId, String message, Object arg);

    void onEvent(Object data);
}
