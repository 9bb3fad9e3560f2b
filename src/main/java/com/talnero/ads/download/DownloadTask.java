package com.talnero.ads.download;

/**
 * An ad app's APK download that the ads hand to the app: the URL, the app's package and version,
 * the kind of download and the id its reports are tracked by. As its link is resolved
 * (PostDownloadTask, DownloadUrlListener) it also carries the download's id, the link to track
 * when its own fails, where the ad came from, its tracking values, which downloader takes it, and
 * who hears the result (1 a download started, 4 a store page opened). As the SDK asks for it
 * ({@code AdDownloadManager.startDownload}, made by its {@link Builder}), also the app's name, icon
 * and size, where it was advertised, the request's ids, its tracking URLs, and who hears its steps
 * and its final URL.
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
    /** The referrer that the app's tracking URLs carry. */
    public String referrer;
    public String trackExtra;
    public int flag;
    public boolean trackFlag;
    public boolean useSysDownload;
    public OpenResultCallback callback;
    public String productName;
    public String productIcon;
    public String productId;
    public long size;
    public String placementId;
    public String placement;
    public String pid;
    public String source;
    public String rid;
    public String cid;
    public String did;
    public String cpiParam;
    public String gpUrl;
    public String[] trackers;
    public DownloadStepListener listener;
    public DownloadListener finalUrlListener;
    public String category;
    /** Where the download was started from. */
    public String portal;
    public boolean autoStart;
    public int p2pInstall;

    public static class Builder {
        private final DownloadTask task = new DownloadTask();

        public Builder setAppInfo(String packageName, String name, String icon, String id, long size) {
            task.packageName = packageName;
            task.productName = name;
            task.productIcon = icon;
            task.productId = id;
            task.size = size;
            return this;
        }

        public Builder setPlacement(String placementId, String placement) {
            task.placementId = placementId;
            task.placement = placement;
            return this;
        }

        public Builder setPidInfo(String pid, String source, String rid, String cid) {
            task.pid = pid;
            task.source = source;
            task.rid = rid;
            task.cid = cid;
            return this;
        }

        public Builder setDeviceInfo(String did, String cpiParam) {
            task.did = did;
            task.cpiParam = cpiParam;
            return this;
        }

        public Builder setUrls(String url, String gpUrl, String[] trackers) {
            task.url = url;
            task.gpUrl = gpUrl;
            task.trackers = trackers;
            return this;
        }

        public Builder setCallback(DownloadStepListener listener, DownloadListener finalUrlListener) {
            task.listener = listener;
            task.finalUrlListener = finalUrlListener;
            return this;
        }

        public Builder setType(int type) {
            task.type = type;
            return this;
        }

        public Builder setCategory(String category) {
            task.category = category;
            return this;
        }

        public Builder setSource(String portal) {
            task.portal = portal;
            return this;
        }

        public Builder setAutoStart(boolean autoStart) {
            task.autoStart = autoStart;
            return this;
        }

        public Builder setP2pInstall(int p2pInstall) {
            task.p2pInstall = p2pInstall;
            return this;
        }

        public Builder setFlags(int flags) {
            task.flag = flags;
            return this;
        }

        public DownloadTask build() {
            return task;
        }
    }
}
