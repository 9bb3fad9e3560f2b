package com.talnero.entity.item.innernal;

/**
 * Where a loaded card or item came from.
 */
public enum LoadSource {
    NETWORK, NETWORK_BACKKEY, NETWORK_PRELOAD, CACHED, CACHED_SPLASH, LOCAL, BUILT_IN, OFFLINE, OFFLINE_BACKKEY
}
