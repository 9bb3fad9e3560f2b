/*
 * Single no-argument callback that runs an action and returns no result.
 */
package funu;

public interface ActionRunnable {
    void run();
}
