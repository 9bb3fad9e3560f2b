/*
 * Mutable record pairing a download id with its URL, local path and integer status; equality
 * compares URL, local path and id, but never status.
 */
package com.talnero.ads.sysdownload;

public class DownloadRecord2 {
    private long downloadId;
    private String url;
    private int status;
    private String localPath;

    /**
     * The id setter and getter are package-private, so only code in this package can assign or
     * read the id.
     */
    void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    long getDownloadId() {
        return downloadId;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DownloadRecord2)) return false;

        DownloadRecord2 record = (DownloadRecord2) obj;
        // The other record's URL and local path must be non-null, since equals is called on them
        // directly.
        return record.getUrl().equals(url)
                && record.getLocalPath().equals(localPath)
                && record.getDownloadId() == getDownloadId();
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
