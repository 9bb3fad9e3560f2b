package com.talnero.player.localproxy;

/**
 * Hears the local proxy's cache: a cached video let go.
 */
public interface ProxyListener {
    default void onCacheCleared(String url) {
    }
}
