/*
 * Forwards an event id and its string parameter map to StatsReporter with the handler's context.
 */
package com.talnero.flutter.plugin.method;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import funu.RequestHolder;

import java.util.HashMap;

public class StatsMethodHandler extends RequestHolder {
    public StatsMethodHandler(Context context) {
        super(context);
    }

    public Object onEvent(String eventId, HashMap<String, String> params) {
        StatsReporter.onEvent(this.mContext, eventId, params);
        // There is no result to hand back, so this always returns null.
        return null;
    }
}
