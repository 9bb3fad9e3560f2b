package com.talnero.ads.download.service;

import com.talnero.content.base.ContentItem;

/**
 * An item's download in parts ({@code MultiPartDownloadTask} each): the item, and whether a part
 * failed, with its error; the other parts stop then.
 */
public class DownloadTask {
    private final ContentItem item;
    private volatile boolean failed;
    private volatile Exception error;

    public DownloadTask(ContentItem item) {
        this.item = item;
    }

    public ContentItem getItem() {
        return item;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }
}
