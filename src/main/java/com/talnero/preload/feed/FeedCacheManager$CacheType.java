/*
 * Three cache kinds: BUILD_IN, NOT_SHOW and NEW_FETCH.
 */
package com.talnero.preload.feed;

public enum FeedCacheManager$CacheType {
    BUILD_IN,
    NOT_SHOW,
    NEW_FETCH,
}
