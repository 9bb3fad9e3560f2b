package com.talnero.core.utils;

import android.os.SystemClock;

/**
 * Measures the milliseconds since start().
 */
public class Stopwatch {
    private long startTime;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public long elapsed() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
