package com.talnero.ads.source.entity;

/**
 * A source of an ad (a video or an image) downloaded ahead of its show, and where it was saved.
 */
public class SourceDownloadRecord {
    private final SourceItem item;
    private final String filePath;

    public SourceDownloadRecord(SourceItem item, String filePath) {
        this.item = item;
        this.filePath = filePath;
    }

    public SourceItem getItem() {
        return item;
    }

    public String getFilePath() {
        return filePath;
    }
}
