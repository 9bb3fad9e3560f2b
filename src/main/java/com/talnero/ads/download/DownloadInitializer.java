package com.talnero.ads.download;

import java.util.concurrent.atomic.AtomicBoolean;

import funu.AppLogger;
import funu.EventBus;

/**
 * Starts the ad download module once: a network that comes back (the "connectivity_change"
 * event) has the kept download requests checked again against their files.
 */
public class DownloadInitializer {
    private static final AtomicBoolean started = new AtomicBoolean(false);

    public static void init() {
        if (started.compareAndSet(false, true)) {
            NetworkChangeListener listener = new NetworkChangeListener(new DownloadWorker());
            EventBus.getInstance().addListener("connectivity_change", listener::onListenerChange);
            AppLogger.debug(DownloadWorker.TAG, "ad download module started");
        }
    }
}
