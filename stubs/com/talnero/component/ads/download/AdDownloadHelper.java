/*
 * Stand-in for the ad APK download helper, the heart of the ad download package
 * (com/talnero/component/ads/download), which stays out of the build: its download engine is held
 * by no file, and ad services are not rebuilt. The ad layer stand-in never fills, so no ad APK
 * download starts in this build and none waits for the network to resume: the network hook only
 * logs.
 */
package com.talnero.component.ads.download;

import funu.AppLogger;

public class AdDownloadHelper {

    public static void onNetworkConnected() {
        AppLogger.debug("AdDownloaderManager", "network connected: no ad download waits to resume");
    }
}
