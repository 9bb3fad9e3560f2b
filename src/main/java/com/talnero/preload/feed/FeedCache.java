/*
 * A process-wide static slot that holds at most one preloaded feed, with its type, duration and
 * timestamp. store ignores null or card-less feeds, so a stored entity always has cards. clear
 * drops only the entity, and the other fields keep their last values.
 */
package com.talnero.preload.feed;

import com.talnero.rmi.entity.feed.SZFeedEntity;

public class FeedCache {
    private static PreloadType type;
    private static SZFeedEntity entity;
    private static long duration;
    private static long timestamp;

    public static void store(SZFeedEntity entity, PreloadType type, long duration, long timestamp) {
        if (entity == null || entity.getCards() == null || entity.getCards().isEmpty()) {
            return;
        }
        FeedCache.type = type;
        FeedCache.entity = entity;
        FeedCache.duration = duration;
        FeedCache.timestamp = timestamp;
    }

    public static SZFeedEntity getEntity() {
        return entity;
    }

    public static long getDuration() {
        return duration;
    }

    /**
     * Returns 0 for FLASH preloads or when nothing was ever stored.
     */
    public static long getPushTimestamp() {
        if (type == PreloadType.PUSH) {
            return timestamp;
        }
        return 0;
    }

    public static void clear() {
        entity = null;
    }
}
