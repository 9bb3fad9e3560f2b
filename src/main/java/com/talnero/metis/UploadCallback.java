package com.talnero.metis;

public interface UploadCallback {
    /**
     * Called once an upload completes; it carries no success flag.
     */
    void onComplete();

    /** Called when the item is cached, before its upload waits out its delay. */
    default void onStart() {
    }
}
