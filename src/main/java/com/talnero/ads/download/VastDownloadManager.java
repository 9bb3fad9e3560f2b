/*
 * Downloads a video into the app's video cache, with at most one running download per URL.
 * download checks its inputs and hands back an already cached file at once through the listener.
 * Otherwise it records the URL in a static map shared by all instances and starts a
 * DownloadThread. removeDownloading takes the URL out again so a later call can start it anew.
 * setVideoUrl must be called before download.
 */
package com.talnero.ads.download;

import android.content.Context;
import android.text.TextUtils;

import funu.AppLogger;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class VastDownloadManager {

    /**
     * Keys are download URLs and the value is only a marker. Locking on the map makes the check
     * and put in download one step across all instances.
     */
    private static ConcurrentHashMap<String, Integer> downloadingUrls = new ConcurrentHashMap<>();
    private VastDownloadFileInfo fileInfo;
    private Context context;
    private String videoUrl;
    private String fileName;

    public VastDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void download(final DownloadListener2 listener) {
        // With no listener there is nowhere to report, so the call returns silently before any
        // work starts.
        if (listener == null) {
            return;
        }

        if (context == null || TextUtils.isEmpty(videoUrl)) {
            listener.onFailed("", DownloadError.PARAMS_ERROR);
            return;
        }

        String rootDir = DownloadDirs.getVideoCacheDir(context);
        if (TextUtils.isEmpty(rootDir)) {
            AppLogger.error("VastDownloadManager", "get download rootDir exception: ");
            listener.onFailed("", DownloadError.PARAMS_ERROR);
            return;
        }
        fileInfo = new VastDownloadFileInfo(rootDir, videoUrl, fileName);
        // Any file that exists at the local path counts as downloaded; its size is not checked
        // before it is reported with file.length().
        if (isDownloaded()) {
            AppLogger.info("VastDownloadManager", "downloaded, fileUrl = " + fileInfo.getDownloadUrl());
            File file = new File(fileInfo.getLocalPath());
            listener.onSuccess(fileInfo.getDownloadUrl(), fileInfo.getLocalPath(), file.length());
            return;
        }

        AppLogger.info("VastDownloadManager", "file don't found，start download. url = " + fileInfo.getDownloadUrl());

        synchronized (downloadingUrls) {
            // A second call for a URL that is already downloading returns here, and its listener
            // is never called.
            if (downloadingUrls.get(fileInfo.getDownloadUrl()) != null) {
                AppLogger.info("VastDownloadManager", "is downloading, return. url = " + fileInfo.getDownloadUrl());
                return;
            }
            downloadingUrls.put(fileInfo.getDownloadUrl(), 1);
        }

       DownloadThread thread = new DownloadThread(context, fileInfo, listener);
       thread.start();
    }

    /**
     * 根据url 从队列中删除 fileInfo
     */
    protected static boolean removeDownloading(VastDownloadFileInfo fileInfo) {
        // Returns false only for a null fileInfo. Otherwise it returns true whether or not the URL
        // was in the map.
        if (fileInfo == null) {
            return false;
        }

        synchronized (downloadingUrls) {
            downloadingUrls.remove(fileInfo.getDownloadUrl());
        }
        return true;
    }

    private boolean isDownloaded() {
        File file = new File(fileInfo.getLocalPath());
        if (file.exists()) {
            return true;
        }
        return false;
    }
}
