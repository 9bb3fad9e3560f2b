package com.talnero.ads.adcs.entity;

import funu.EventStore;

/**
 * Gets the event store ready for an upload pass: the commits older than a week, which the server
 * no longer takes, are dropped.
 */
public class EventStoreHelper {
    static final long MAX_AGE_MILLIS = 7 * 24 * 3600 * 1000L;

    public static void prepare(EventStore store) {
        store.removeCommitsBefore(System.currentTimeMillis() - MAX_AGE_MILLIS);
    }
}
