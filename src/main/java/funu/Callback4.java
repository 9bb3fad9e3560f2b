/*
 * A callback with a single no-argument method, onDone.
 */
package funu;

public interface Callback4 {
    void onDone();
}
