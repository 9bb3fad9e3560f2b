package com.talnero.ads.sharemob.internal;

/**
 * The app that an app ad advertises: its package, where its APK comes from.
 */
public class AdProductData {
    private final String packageName;
    private final String downloadUrl;

    AdProductData(String packageName, String downloadUrl) {
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
