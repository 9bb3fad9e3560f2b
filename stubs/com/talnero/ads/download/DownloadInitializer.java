package com.talnero.ads.download;

import java.util.concurrent.atomic.AtomicBoolean;

import funu.AppLogger;

/**
 * Stands in for the ad SDK's download service start (ad services are not rebuilt): there is no
 * download service to start, so it only marks the start once and logs it.
 */
public class DownloadInitializer {
    private static final AtomicBoolean started = new AtomicBoolean(false);

    public static void init() {
        if (started.compareAndSet(false, true)) {
            AppLogger.debug("AD.Download", "ad download module started (stand-in)");
        }
    }
}
