package com.calvetix.player.internal;

import com.calvetix.player.MediaSourceListener;
import com.calvetix.player.preload.PreloadCache;
import com.calvetix.player.preload.PreloadStatus;

import funu.OnlineDataSource;

/**
 * The player engine's preloading: fetches the start of videos ahead of their play, cancels them by
 * cache key or by tag, and answers what became of each.
 */
public interface PreloadService {
    void startPreload(OnlineDataSource source, String tag, MediaSourceListener listener);

    void cancelByKey(String cacheKey);

    void cancelByUrl(String url);

    boolean isCached(String cachePath, String cacheKey);

    PreloadCache.PreloadInfo getPreloadInfo(String cacheKey);

    PreloadStatus getStatus(String cacheKey);

    void addRedirect(String redirectUrl, String originalUrl);

    void enableVerboseLog();

    void setEnabled(String cacheKey, boolean enabled);

    void release();
}
