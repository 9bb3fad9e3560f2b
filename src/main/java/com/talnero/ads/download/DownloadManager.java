package com.talnero.ads.download;

import android.content.Context;

import com.talnero.component.ads.download.AdDownloaderManager;
import com.talnero.core.net.NetUtils;

import funu.DownloadConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's download manager, as its listeners see it: the events of each download, keyed by url.
 * Its app downloads run on the engine {@link AdDownloadEngine} through {@link AdDownloaderManager}.
 */
public class DownloadManager {
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static boolean hearing;

    /** Whether the engine holds a download of the url: running, paused, failed or complete. */
    public static boolean isDownloaded(String url) {
        return AdDownloadEngine.getStatus(url) != -1;
    }

    /** The engine's status of the url's download: 0 while it runs (see {@link AdDownloadEngine#getStatus}). */
    public static int getInstallState(String url) {
        return AdDownloadEngine.getStatus(url);
    }

    /** The type of the connected network (NetUtils.getNetworkType). */
    public static int getNetworkType() {
        return NetUtils.getNetworkType(com.talnero.ads.ContextHolder.getContext());
    }

    /**
     * Adds a listener of the downloads' events; the engine's events reach it from then on. No
     * line says what the flag changes (its one caller passes true).
     */
    public static synchronized void addListener(Listener listener, boolean flag) {
        listeners.add(listener);
        if (!hearing) {
            hearing = true;
            AdDownloadEngine.addListener(new EngineEvents());
        }
    }

    /**
     * Starts the app download of url for the package (the engine's download, its report and
     * notification, {@link AdDownloaderManager#startApkDownload}); the engine reads no config.
     */
    public static void startDownload(Context context, String url, String tag, String packageName, String adType, long fileSize, DownloadConfig config) {
        AdDownloaderManager.startApkDownload(context, packageName, url, 0, 0, packageName);
    }

    private static void each(java.util.function.Consumer<Listener> event) {
        for (Listener l : listeners) {
            event.accept(l);
        }
    }

    /** Hands the engine's events on to the listeners. */
    private static final class EngineEvents implements AdDownloadEngine.Listener {
        @Override
        public void onStart(String url, String path, long length) {
            each(l -> l.onStarted(url, path, length));
        }

        @Override
        public void onProgress(String url, String path, long completedSize, long totalSize) {
            each(l -> l.onProgress(url, path, totalSize, completedSize));
        }

        @Override
        public void onPause(String url, String path, long completedSize, long totalSize) {
            each(l -> l.onPaused(url, path));
        }

        @Override
        public void onComplete(String url, String path, String message, long size) {
            each(l -> l.onComplete(url, path, size, size));
        }

        @Override
        public void onFailed(String url, String path, String message, long size) {
            each(l -> l.onFailed(url, path, message, size));
        }

        @Override
        public void onCancel(String url, String path) {
        }
    }

    /** Receives the steps of a download by its id (its package or file name) and tag. */
    public interface DownloadListener {
        void onStart(String id, String tag, long current, long total);

        void onProgress(String id, String tag, long current, long total);

        void onRemoved(String id, String tag);

        void onFailed(String id, String url, String errMsg, long dataSize);

        void onStopped(String id, String tag, String url, long dataSize);

        void onCompleted(String id, String url, long dataSize);
    }

    /** Receives the start, progress, pause, end and install of the downloads. */
    public interface Listener {
        void onProgress(String url, String contentType, long totalSize, long downloadedSize);

        void onComplete(String url, String contentType, long totalSize, long downloadedSize);

        void onInstalled(String pkg, String name, String url, long current);

        void onFailed(String url, String contentType, String error, long code);

        void onStarted(String url, String contentType, long total);

        void onPaused(String url, String id);
    }
}
