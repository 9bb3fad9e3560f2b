package com.talnero.ads.inject;

import com.talnero.download.task.DownloadRecord;

/**
 * The state of one ad APK download, kept under its download key (the MD5 of the URL, as
 * {@link funu.Md5Utils#md5(String)} makes it): how far it has got and in which state it stands.
 */
public class AdDownloadRecord {

    private String downloadKey;
    private String url;
    private long totalSize;
    private long completedSize;
    private DownloadRecord.Status status = DownloadRecord.Status.WAITING;

    /** The download key. */
    public String getId() {
        return downloadKey;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public DownloadRecord.Status getStatus() {
        return status;
    }

    public void setStatus(DownloadRecord.Status status) {
        this.status = status;
    }
}
