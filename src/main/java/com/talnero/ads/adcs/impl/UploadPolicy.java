package com.talnero.ads.adcs.impl;

import android.os.SystemClock;

/**
 * When the collected events go up: leaving a page and showing the home page upload at once,
 * other events once a minute has passed since the last pass; a pass that stopped at its limit
 * continues, and failures wait longer each time (up to an hour).
 */
class UploadPolicy {
    enum UploadHint {
        DEFAULT, CUSTOM_EVENT, PAGE_IN_EVENT, PAGE_OUT_EVENT, IN_HOMEPAGE, CONTINUE_UPLOAD
    }

    static final long MIN_INTERVAL_MILLIS = 60 * 1000L;
    static final long MAX_BACKOFF_MILLIS = 3600 * 1000L;

    private long lastUploadTime = -MIN_INTERVAL_MILLIS;
    private boolean lastSucceeded = true;
    private boolean lastLimitReached;
    private int failures;

    /** Events in one pass. */
    int getMaxCount() {
        return 200;
    }

    /** How long a pass waits first, so that events of the same moment go along (ms). */
    long getUploadDelay() {
        return 2000L;
    }

    synchronized boolean shouldUpload(UploadHint hint) {
        if (hint == UploadHint.CONTINUE_UPLOAD) {
            return lastSucceeded && lastLimitReached;
        }
        long since = SystemClock.elapsedRealtime() - lastUploadTime;
        if (failures > 0) {
            return since >= Math.min(MIN_INTERVAL_MILLIS << Math.min(failures, 6), MAX_BACKOFF_MILLIS);
        }
        return hint == UploadHint.PAGE_OUT_EVENT || hint == UploadHint.IN_HOMEPAGE || since >= MIN_INTERVAL_MILLIS;
    }

    synchronized void onUploadResult(boolean success, boolean limitReached, Exception exception) {
        lastUploadTime = SystemClock.elapsedRealtime();
        lastSucceeded = success;
        lastLimitReached = limitReached;
        failures = success ? 0 : failures + 1;
    }
}
