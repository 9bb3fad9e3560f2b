/*
 * Signals that an operation has finished, without a result.
 */
package com.talnero.media;

public interface VoidCallback {
    void onDone();
}
