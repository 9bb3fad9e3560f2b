package com.talnero.ads.download;

import com.talnero.ads.ContextHolder;
import com.talnero.core.net.NetUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import funu.AppLogger;
import funu.EventBus;

/**
 * Starts the ad download module once: a network that comes back (the "connectivity_change"
 * event) has the kept download requests checked again against their files; a network that is
 * lost pauses the downloads under way (the network's return resumes them).
 */
public class DownloadInitializer {
    private static final AtomicBoolean started = new AtomicBoolean(false);

    public static void init() {
        if (started.compareAndSet(false, true)) {
            NetworkChangeListener listener = new NetworkChangeListener(new DownloadWorker());
            EventBus.getInstance().addListener("connectivity_change", listener::onListenerChange);
            EventBus.getInstance().addListener("connectivity_change", (action, item) -> {
                if (!NetUtils.isConnected(ContextHolder.getContext())) {
                    AppLogger.debug(DownloadWorker.TAG, "network lost: ad downloads pause");
                    ea.pauseAll();
                }
            });
            AppLogger.debug(DownloadWorker.TAG, "ad download module started");
        }
    }
}
