package com.talnero.metis;

public interface UploadCallback {
    /**
     * Called once an upload completes; it carries no success flag.
     */
    void onComplete();
}
