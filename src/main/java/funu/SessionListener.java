/*
 * A callback pair signalling that a session has started or ended.
 */
package funu;

public interface SessionListener {
    void end();

    void start();
}
