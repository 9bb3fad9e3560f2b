package com.talnero.ads.player;

/**
 * Hears how the preload of an ad's video ended: its duration in ms once it is loaded.
 */
public interface PreloadListener {
    void onSuccess(long duration);

    void onFailed();
}
