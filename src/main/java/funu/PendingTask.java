/*
 * Single-method interface whose onDone takes no arguments and returns nothing.
 */
package funu;

public interface PendingTask {
    void onDone();
}
