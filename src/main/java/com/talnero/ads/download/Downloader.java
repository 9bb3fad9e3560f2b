package com.talnero.ads.download;

import android.content.Context;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.utils.NetworkStateUtils;
import com.talnero.component.ads.download.AdDownloaderManager;

import funu.AppLogger;
import funu.OkHttpClientHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file over HTTP into a folder and tells a {@link DownloadCallback} its steps, keyed
 * by its URL; {@link DownloadRunnable} runs one off the caller's thread. The VAST videos'
 * {@link DownloadThread} fetches through it too.
 */
public class Downloader {
    private static final String TAG = "AD.Downloader";

    private static volatile Downloader instance;

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    /**
     * Downloads an ad's app APK (download id) from url as the app's own APK downloads go
     * (AdDownloaderManager: its notification, then the installer).
     */
    public void download(String id, String url, String packageName, String referrer, String trackExtra, int flag,
                         boolean trackFlag) {
        AppLogger.debug(TAG, "download " + id + " (" + referrer + ", " + trackExtra + ", " + flag + ", " + trackFlag + ")");
        AdDownloaderManager.startApkDownload(ContextHolder.getContext(), packageName, url, 0, 0, id);
    }

    /** Hears how much of a download has come. */
    interface Progress {
        void onProgress(long completed, long total);
    }

    /**
     * Downloads url into fileName in savePath: a Wi-Fi-only download without Wi-Fi waits and does
     * not start, and a file of another length than the fileSize given (when one is) fails.
     */
    public void startDownload(String url, String savePath, String fileName, String mimeType, long fileSize, boolean wifiOnly, DownloadCallback listener) {
        if (wifiOnly && !NetworkStateUtils.isWifi(ContextHolder.getContext())) {
            listener.onWaiting(url, "wifi_only");
            return;
        }
        File file = new File(savePath, fileName);
        file.getParentFile().mkdirs();
        DownloadError error = fetch(url, file, (completed, total) -> listener.onProgress(url, file.getPath(), completed, total));
        if (error == null && fileSize > 0 && file.length() != fileSize) {
            file.delete();
            error = DownloadError.FILE_SIZE_ERROR;
        }
        if (error == null) {
            listener.onComplete(url, file.getPath());
        } else {
            listener.onFailed(url, error.getMessage());
        }
    }

    /** Downloads url into file; null when it is whole, else why not (the file is then deleted). */
    static DownloadError fetch(String url, File file, Progress progress) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            return DownloadError.URL_ERROR;
        }
        try (Response response = OkHttpClientHolder.getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return DownloadError.NETWORK_ERROR;
            }
            long length = response.body().contentLength();
            long written = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    written += n;
                    if (progress != null) {
                        progress.onProgress(written, length);
                    }
                }
            }
            if (length >= 0 && written != length) {
                file.delete();
                return DownloadError.FILE_SIZE_ERROR;
            }
            return null;
        } catch (IOException e) {
            AppLogger.info(TAG, "download failed, url = " + url + ": " + e.getMessage());
            file.delete();
            return DownloadError.IO_EXCEPTION;
        }
    }
}
