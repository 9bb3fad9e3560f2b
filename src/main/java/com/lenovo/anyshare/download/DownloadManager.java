package com.lenovo.anyshare.download;

import funu.SettingsHolder;

/**
 * Starts the download service over the download center's record store, once, and connects it to
 * the service's clients (DownloadServiceManager).
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private boolean started;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            DownloadServiceManager.getInstance().onServiceConnected(new DownloadService(SettingsHolder.getInstance(), DownloadServiceManager.getInstance()));
        }
    }

}
