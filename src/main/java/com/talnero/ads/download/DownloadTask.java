package com.talnero.ads.download;

/**
 * An ad app's APK download that the ads hand to the app: the URL, the app's package and version,
 * the kind of download and the id its reports are tracked by.
 */
public class DownloadTask {
    public String url;
    public String packageName;
    public int versionCode;
    public int type;
    public String trackId;
}
