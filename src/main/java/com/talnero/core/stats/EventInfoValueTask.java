/*
 * Sends an event with its info map and an integer value to every event-enabled reporter through
 * onEventWithValue, then logs the name, info and value.
 */
package com.talnero.core.stats;

import android.content.Context;

import com.talnero.core.Logger;

import funu.TaskExecutor;

import java.util.HashMap;

final class EventInfoValueTask extends TaskExecutor.AsyncTaskBody {
    final String eventName;
    final Context context;
    final HashMap info;
    final int value;

    EventInfoValueTask(String threadName, String eventName, Context context, HashMap info, int value) {
        super(threadName);
        this.eventName = eventName;
        this.context = context;
        this.info = info;
        this.value = value;
    }

    @Override
    public void execute() {
        // An empty name, as judged by StatsReporter.isEmpty, skips both delivery and the log line.
        if (StatsReporter.isEmpty(eventName)) return;

        // The list is fetched when execute runs, so it reflects the singleton's reporters at that
        // moment, not at construction.
        for (StatsReporter2 reporter : StatsReporter.getInstance().reporters) {
            if (reporter.isEventEnabled()) {
                reporter.onEventWithValue(context, eventName, info, value);
            }
        }

        Logger.log("Stats", "onEvent(): " + eventName + ", info = " + info.toString() + ", value = " + value);
    }
}
