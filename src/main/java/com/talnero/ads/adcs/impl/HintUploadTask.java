/*
 * Wraps a single triggerUpload call, with a fixed hint and tag, as a Runnable.
 */
package com.talnero.ads.adcs.impl;

class HintUploadTask implements Runnable {
    final UploadManager manager;
    final UploadPolicy.UploadHint hint;
    final String tag;

    HintUploadTask(UploadManager manager, UploadPolicy.UploadHint hint, String tag) {
        this.manager = manager;
        this.hint = hint;
        this.tag = tag;
    }

    @Override
    public void run() {
        manager.triggerUpload(hint, tag);
    }
}
