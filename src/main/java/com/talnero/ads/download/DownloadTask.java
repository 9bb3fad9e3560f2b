package com.talnero.ads.download;

/**
 * An ad's app download as its link is resolved (PostDownloadTask, DownloadUrlListener): the
 * download's id, its link and the one to track when the link fails, the app's package, where the
 * ad came from, its tracking values, which downloader takes it, and who hears the result (1 a
 * download started, 4 a store page opened).
 */
public class DownloadTask {
    public String id;
    public String url;
    public String fallbackUrl;
    public String packageName;
    public String sourceId;
    public String sourceType;
    public String referrer;
    public String trackExtra;
    public int flag;
    public boolean trackFlag;
    public boolean useSysDownload;
    public OpenResultCallback callback;
}
