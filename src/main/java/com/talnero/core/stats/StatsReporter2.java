package com.talnero.core.stats;

import android.content.Context;

import java.util.HashMap;

import funu.StatsCollector;

/**
 * Base class for one stats backend. Both flags are fixed at construction. The tasks call event
 * methods only when eventEnabled is set, page methods only when sessionEnabled is set, and error
 * methods when either flag is set.
 */
public abstract class StatsReporter2 implements StatsCollector {
    private boolean sessionEnabled;
    private boolean eventEnabled;

    public StatsReporter2(boolean sessionEnabled,
                          boolean eventEnabled) {
        this.sessionEnabled = sessionEnabled;
        this.eventEnabled = eventEnabled;
    }

    public boolean isEventEnabled() {
        return eventEnabled;
    }

    /** As a collector of the ads SDK's events: on when events are. */
    @Override
    public boolean isEnabled() {
        return isEventEnabled();
    }

    /** An ads SDK event with its info, as onEventWithInfo. */
    @Override
    @SuppressWarnings("unchecked")
    public void onEvent(Context context, String eventName, HashMap info) {
        onEventWithInfo(context, eventName, info);
    }

    public boolean isSessionEnabled() {
        return sessionEnabled;
    }

    public abstract String getName();

    /**
     * Does nothing by default; override it only if the backend needs setup.
     */
    public void onInit(Context context, String msg) {
    }

    /**
     * Normal event counter.
     */
    public abstract void onEvent(Context context, String eventName);

    /**
     * Event counter.
     */
    public abstract void onEventWithLabel(Context context, String eventName, String label);

    /**
     * Event info report.
     */
    public abstract void onEventWithInfo(Context context, String eventName, HashMap<String, String> info);

    /**
     * Event info and value report.
     */
    public abstract void onEventWithValue(Context context, String eventName, HashMap<String, String> info, int value);

    /**
     * Counter by throwable
     */
    public abstract void onThrowable(Context context, Throwable throwable);

    /**
     * Page start.
     */
    public abstract void onPageStart(String pageName, PageInfo pageInfo, String pve_cur);

    public abstract void onPageEnd(String pageName, PageInfo pageInfo, String viewTime);

    public abstract void onError(Context context, String error);

    public abstract void flush();

    /**
     * 是否跳过该条stats
     *
     * @param event   eventId
     */
    public boolean shouldSkip(Context context, String event) {
        // By default no event is skipped.
        return false;
    }
}
