package com.talnero.ads.sharemob;

/**
 * How a flash (splash) ad of the own network shows: its picture, or its video from the cache.
 */
public enum FlashMode {
    IMAGE,
    VIDEO
}
