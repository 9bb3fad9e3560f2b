package com.talnero.ads.sharemob.internal;

import java.util.List;

/**
 * An offline track of an ad: the ad, the package that the track opens and the track's report
 * URLs.
 */
public class OfflineTrack {
    private final String adId;
    private final String packageName;
    private final List<String> urls;

    public OfflineTrack(String adId, String packageName, List<String> urls) {
        this.adId = adId;
        this.packageName = packageName;
        this.urls = urls;
    }

    public String getAdId() {
        return adId;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getUrls() {
        return urls;
    }
}
