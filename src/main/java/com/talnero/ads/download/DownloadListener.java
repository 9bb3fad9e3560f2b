package com.talnero.ads.download;

/**
 * Hears the final URL that a download's link led to: result 1 when it was resolved, -1 when it
 * failed.
 */
public interface DownloadListener {
    void onResult(int result, String finalUrl);
}
