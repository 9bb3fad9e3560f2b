package com.talnero.ads.download;

/**
 * An ad app's APK download that the ads hand to the app: the URL, the app's package and version,
 * the kind of download and the id its reports are tracked by. As its link is resolved
 * (PostDownloadTask, DownloadUrlListener) it also carries the download's id, the link to track
 * when its own fails, where the ad came from, its tracking values, which downloader takes it, and
 * who hears the result (1 a download started, 4 a store page opened).
 */
public class DownloadTask {
    public String url;
    public String packageName;
    public int versionCode;
    public int type;
    public String trackId;
    public String id;
    public String fallbackUrl;
    public String sourceId;
    public String sourceType;
    public String referrer;
    public String trackExtra;
    public int flag;
    public boolean trackFlag;
    public boolean useSysDownload;
    public OpenResultCallback callback;
}
