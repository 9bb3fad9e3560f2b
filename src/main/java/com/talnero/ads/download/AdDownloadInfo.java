package com.talnero.ads.download;

/**
 * What an ad's app download starts from: the APK's URL, the app's package and version, the ad
 * and where the download comes from ("ad" for an ad), and whether the app's own downloader
 * (rather than the system's) downloads it.
 */
public class AdDownloadInfo {
    public String url;
    public String packageName;
    public int versionCode;
    public String adId;
    public String adType;
    public boolean useInnerDownloader;
    public String appName;
    public long fileSize;
    public String portal;
    public String subPortal;
    /** The ad's tracking parameters, reported with the download's steps. */
    public String trackParams;
}
