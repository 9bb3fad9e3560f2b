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
    /** What is downloaded ("ad" for an ad's app) and the ad that brought the ad, if any. */
    public String type;
    public String parentAdId;
    /** Where and how a file that came from another phone (p2p, its task id) was installed. */
    public long p2pTaskId;
    public String installPath;
    public long installSize;
    public int installFlag;
    public long installTime;
    /** The ad's other values (a JSON object), handed to the downloader. */
    public String extras;
    /** The tag under which the download's tracking goes, kept by URL. */
    public String trackTag;
    /** Told each step of the download's start: 1 a download started, 4 a store page opened. */
    public StatusListener statusListener;

    /** Hears the steps of a download's start, with the URL each one took. */
    public interface StatusListener {
        void onStatus(int status, String url);
    }
}
