package com.talnero.ads.utils;

import android.content.Context;

import funu.EventReporter;

import java.util.HashMap;

/**
 * Reports the ads' own events through the app's stats.
 */
public class AdStatsReporter {

    public static void onEvent(Context context, String id, HashMap<String, String> properties) {
        EventReporter.reportStat(context, id, properties);
    }
}
