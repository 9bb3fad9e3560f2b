/*
 * Bundles a preloaded feed with its fetch-and-preload time in milliseconds and its push timestamp,
 * as returned by FeedPreloadHelper.getAndRemoveCachedContent.
 */
package com.talnero.preload.feed;

import com.talnero.rmi.entity.feed.SZFeedEntity;

public class CachedFeed {
    private SZFeedEntity entity;
    private final long duration;
    private long pushTimestamp;

    public CachedFeed(SZFeedEntity entity, long duration, long pushTimestamp) {
        this.entity = entity;
        this.duration = duration;
        this.pushTimestamp = pushTimestamp;
    }

    public long getDuration() {
        return duration;
    }

    public SZFeedEntity getEntity() {
        return entity;
    }
}
