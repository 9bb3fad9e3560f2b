package com.talnero.core.stats;

import android.util.Pair;

/** The name of a connection state (mobile connected, wifi connected) as the stats report it. */
public final class NetTypeUtils {
    private NetTypeUtils() {
    }

    public static String getNetTypeName(Pair<Boolean, Boolean> state) {
        if (state != null && Boolean.TRUE.equals(state.first)) {
            return "MOBILE";
        }
        if (state != null && Boolean.TRUE.equals(state.second)) {
            return "WIFI";
        }
        return "OFFLINE";
    }
}
