package com.talnero.player.localproxy;

/**
 * The local proxy's preload events.
 */
public final class PreloadEventManager {
    private PreloadEventManager() {
    }

    /** Hears each preload's end: the bytes cached, or the error (null when it went well). */
    public interface ProxyDebugListener {
        default void onPreloadFinished(String url, long bytes, String error) {
        }
    }
}
