package com.talnero.ads.download;

/**
 * The steps of one download: onStart its start, onProgress its progress, onComplete its end,
 * onFailed its failure.
 */
public interface DownloadStepListener {
    void onStart(String url, String filePath);

    void onComplete(String url, String filePath);

    void onFailed(String url, String filePath);

    void onProgress(String url, String filePath, long total, long sofar);
}
