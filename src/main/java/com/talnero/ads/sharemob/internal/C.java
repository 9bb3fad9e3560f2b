package com.talnero.ads.sharemob.internal;

import java.util.List;

/**
 * An offline track of an ad, under its hidden name: the ad ({@link #a()}), the package that the
 * track opens ({@link #c()}) and the track's report URLs ({@link #e()}).
 */
public class C {
    private final String adId;
    private final String packageName;
    private final List<String> urls;

    public C(String adId, String packageName, List<String> urls) {
        this.adId = adId;
        this.packageName = packageName;
        this.urls = urls;
    }

    public String a() {
        return adId;
    }

    public String c() {
        return packageName;
    }

    public List<String> e() {
        return urls;
    }
}
