package com.talnero.ads.inject;

/**
 * An ad whose APK download an ad download helper follows while the ad is shown.
 */
public interface DownloadAdInfo {
}
