package com.talnero.ads.download;

/**
 * An ad's file download as its file check sees it: the item and its app's package, the file's name
 * and path, its sizes, and who hears its steps.
 */
public class AdDownloadTask {
    public String itemId;
    public String packageName;
    public String fileName;
    public String filePath;
    public long totalSize;
    public long downloadedSize;
    public AdDownloadInfo.StatusListener listener;
}
