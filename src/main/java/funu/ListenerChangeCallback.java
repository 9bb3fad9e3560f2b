/*
 * A callback that is told of a listener change by event name and an argument.
 */
package funu;

public interface ListenerChangeCallback {
    void onListenerChange(String event, Object arg);
}
