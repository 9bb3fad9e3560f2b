package com.talnero.component.download.data;

/**
 * The pages that the download screen opens on.
 */
public enum DownloadPageType {
    DOWNLOAD_CENTER
}
