package com.talnero.metis;

import android.content.Context;

import com.talnero.core.stats.PageInfo;
import com.talnero.core.stats.StatsReporter2;

import java.util.HashMap;

/**
 * Every callback here is empty, so events passed through this reporter are dropped; only getName
 * returns a value.
 */
public final class MetisStats extends StatsReporter2 {
    /**
     * These fields are assigned but no method here reads them.
     */
    private String level = "info";
    private String eventType = "mobile-event";

    @Override
    public void onPageStart(String pageName, PageInfo pageInfo, String pveCur) {
    }

    @Override
    public void onPageEnd(String pageName, PageInfo pageInfo, String viewTime) {
    }

    @Override
    public void onEvent(Context context, String eventName) {
    }

    @Override
    public void onEventWithLabel(Context context, String eventName, String label) {
    }

    @Override
    public void onEventWithValue(Context context, String eventName, HashMap<String, String> info, int value) {
    }

    @Override
    public void onEventWithInfo(Context context, String eventName, HashMap<String, String> info) {
    }

    @Override
    public void onThrowable(Context context, Throwable throwable) {
    }

    @Override
    public void onError(Context context, String error) {
    }

    public void onResume(Context context, String str) {
    }

    public void onPause(Context context, String str) {
    }

    @Override
    public String getName() {
        return "Metis";
    }

    @Override
    public void flush() {
    }

    /**
     * Both flags go straight to StatsReporter2; this class adds no behaviour of its own to them.
     */
    public MetisStats(boolean sessionEnabled, boolean eventEnabled) {
        super(sessionEnabled, eventEnabled);
    }
}
