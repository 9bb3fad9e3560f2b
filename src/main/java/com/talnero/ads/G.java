package com.talnero.ads;

import java.util.HashMap;
import java.util.Map;

import funu.EventReporter;

/**
 * The ads SDK's stats under their hidden name: c() the SDK, a() its stats, a(event, values)
 * reports an event with its values to the app's stats.
 */
public class G {
    private static final G instance = new G();

    public static G c() {
        return instance;
    }

    public G a() {
        return this;
    }

    public void a(String event, Map<String, String> values) {
        EventReporter.reportStat(ContextHolder.getContext(), event, new HashMap<>(values));
    }
}
