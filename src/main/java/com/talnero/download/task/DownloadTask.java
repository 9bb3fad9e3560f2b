package com.talnero.download.task;

/**
 * A download of the download center, as its upgrade steps see it: the file it downloads into.
 * Each {@link DownloadRecord} is one.
 */
public interface DownloadTask {
    String getFilePath();
}
