package com.calvetix.player;

import com.talnero.player.localproxy.ProxyManager;

import java.io.File;

/** The player engine's video cache: the local proxy's files, one per cache key. */
public final class PlayerCacheManager {
    private static final PlayerCacheManager INSTANCE = new PlayerCacheManager();

    public static PlayerCacheManager getInstance() {
        return INSTANCE;
    }

    /** Whether the cache key's video is in the proxy's cache. */
    public boolean isCached(String playUrl, String cacheKey) {
        File dir = ProxyManager.getInstance().getCacheDir();
        return dir != null && ProxyManager.getInstance().isFileCached(dir.getPath().getBytes(), cacheKey.getBytes()) == 1;
    }

    /** Deletes what the proxy keeps for the play url and the cache key. */
    public void removeCache(String playUrl, String cacheKey) {
        ProxyManager.getInstance().clearLongTimeCache(playUrl, cacheKey);
    }
}
