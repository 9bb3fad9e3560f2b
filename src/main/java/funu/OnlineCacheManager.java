package funu;

import com.talnero.preload.feed.FeedCache;

/**
 * The online content that the app keeps to show at once: the home feed fetched ahead.
 */
public final class OnlineCacheManager {
    private static final OnlineCacheManager INSTANCE = new OnlineCacheManager();

    private OnlineCacheManager() {
    }

    public static OnlineCacheManager getInstance() {
        return INSTANCE;
    }

    public void clearOnlineCache() {
        FeedCache.clear();
    }
}
