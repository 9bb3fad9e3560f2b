/*
 * Static front for the download manager: each method obtains one shared DownloadManagerAdapter and
 * forwards listener registration, status queries and download starts to it. The false and -1
 * fallbacks apply only when getDownloader yields null.
 */
package com.talnero.ads.download;

import android.content.Context;

import com.talnero.content.base.ContentItem;
import com.talnero.entity.item.DLResources;

import funu.DownloadListener3;
import funu.DownloadManager2;
import funu.DownloadManagerAdapter;

/**
 * 下载部分的代理层
 */
public class DownloadManagerProxy {
    private static DownloadManager2 downloader;

    /**
     * The adapter is created on first use and reused by every later call; this method takes no
     * lock.
     */
    private static DownloadManager2 getDownloader() {
        if (downloader == null) {
            downloader = new DownloadManagerAdapter();
        }
        return downloader;
    }

    public static boolean isDownloaded(String url) {
        DownloadManager2 downloader = getDownloader();
        if (downloader != null) {
            return downloader.isDownloaded(url);
        }
        return false;
    }

    /**
     * Listeners added here receive events such as those handled by ApkDownloadListener, which
     * removes itself again through removeListener.
     */
    public static void addListener(DownloadListener3 listener) {
        DownloadManager2 downloader = getDownloader();
        if (downloader != null) {
            downloader.addListener(listener);
        }
    }

    public static int getDownloadStatus(String url) {
        DownloadManager2 downloader = getDownloader();
        if (downloader != null) {
            return downloader.getDownloadStatus(url);
        }
        return -1;
    }

    public static void removeListener(DownloadListener3 listener) {
        DownloadManager2 downloader = getDownloader();
        if (downloader != null) {
            downloader.removeListener(listener);
        }
    }

    public static void startDownload(Context context, ContentItem item, DLResources resources, String portal) {
        DownloadManager2 downloader = getDownloader();
        if (downloader != null) {
            downloader.startDownload(context, item, resources, portal);
        }
    }
}
