package com.talnero.stats;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.Map;

import funu.AppPortalProvider;

/**
 * Reports, as the event that the task is named after, the portal the app was opened through.
 */
class PortalTask implements Runnable {
    private final String name;
    private final Context context;

    PortalTask(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    @Override
    public void run() {
        Map<String, String> info = new HashMap<>();
        info.put("portal", AppPortalProvider.getInstance().toString());
        StatsReporter.onEvent(context, name, info);
    }
}
