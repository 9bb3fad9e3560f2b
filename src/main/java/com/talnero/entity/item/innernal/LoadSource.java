package com.talnero.entity.item.innernal;

/**
 * Where a loaded card or item came from.
 */
public enum LoadSource {
    NETWORK, NETWORK_BACKKEY, NETWORK_PRELOAD, CACHED, CACHED_SPLASH, LOCAL, BUILT_IN, OFFLINE, OFFLINE_BACKKEY;

    /** Loaded from the server just now (not from a cache, the app or the offline store). */
    public boolean isOnline() {
        return this == NETWORK || this == NETWORK_BACKKEY || this == NETWORK_PRELOAD;
    }

    /** Kept for use without a network. */
    public boolean isOffline() {
        return this == OFFLINE || this == OFFLINE_BACKKEY;
    }
}
