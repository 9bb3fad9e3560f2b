package com.talnero.ads.sharemob.internal;

/**
 * Where an ad answer came from: a request for ads to show, or one made while a cached ad shows.
 */
public enum Source {
    NORMAL, CACHE
}
