package com.talnero.ads.sharemob.internal;

/**
 * The app that an ad advertises: its package and version.
 */
public interface AppInfo {
    String getPackageName();

    int getVersionCode();
}
