package com.talnero.metis;

import android.content.Context;

import com.talnero.core.stats.BaseStats;
import com.talnero.core.stats.StatsContext;

import java.util.HashMap;

/**
 * Every callback here is empty, so events passed through this BaseStats are dropped; only getName
 * returns a value.
 */
public final class MetisStats extends BaseStats {
    /**
     * These fields are assigned but no method here reads them.
     */
    private String level = "info";
    private String eventType = "mobile-event";

    @Override
    public void onPageIn(String str, StatsContext cVar, String str2) {
    }

    @Override
    public void onPageOut(String str, StatsContext cVar, String str2) {
    }

    @Override
    public void onEvent(Context context, String str, String str2) {
    }

    @Override
    public void onEventWithValue(Context context, String str, HashMap<String, String> hashMap, int i) {
    }

    @Override
    public void onEventWithParams(Context context, String str, HashMap<String, String> hashMap) {
    }

    @Override
    public void onError(Context context, Throwable th) {
    }

    @Override
    public void onResume(Context context, String str) {
    }

    @Override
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
     * Both flags go straight to BaseStats; this class adds no behaviour of its own to them.
     */
    public MetisStats(boolean z, boolean z2) {
        super(z, z2);
    }
}
