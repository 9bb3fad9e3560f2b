package com.calvetix.player.preload;

/**
 * The last status of each preload, by cache key.
 */
public interface PreloadCache {
    PreloadInfo get(String cacheKey);

    void put(String cacheKey, PreloadInfo info);

    /** NO_EXIT for a key with no preload. */
    PreloadStatus getStatus(String cacheKey);

    /** One preload: its url, the player it is for, the bytes fetched, its status and extra. */
    interface PreloadInfo {
        String getUrl();

        String getPlayerType();

        long getPosition();

        PreloadStatus getStatus();

        String getExtra();

        String getErrorMessage();

        void setErrorMessage(String message);
    }
}
