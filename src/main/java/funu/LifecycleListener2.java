/*
 * Contract with a single no-argument onCreate callback.
 */
package funu;

public interface LifecycleListener2 {
    void onCreate();
}
