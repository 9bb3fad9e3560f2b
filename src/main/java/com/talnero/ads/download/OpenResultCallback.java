package com.talnero.ads.download;

/**
 * Told how opening an ad's link or app went: the open result (-1 when the app itself is to be
 * opened) and the final URL that the link led to.
 */
public interface OpenResultCallback {
    void onResult(int openResult, String finalUrl);
}
