/*
 * Sends an event with an info map to every reporter whose events are enabled, on a task named by
 * threadName, then logs the event with the map's text.
 */
package com.talnero.core.stats;

import android.content.Context;

import com.talnero.core.Logger;

import funu.TaskExecutor;

import java.util.HashMap;

final class EventInfoTask extends TaskExecutor.AsyncTaskBody {
    final String eventName;
    final Context context;
    final HashMap info;

    EventInfoTask(String threadName, String eventName, Context context, HashMap info) {
        super(threadName);
        this.eventName = eventName;
        this.context = context;
        this.info = info;
    }

    @Override
    public void execute() {
        // Names that StatsReporter.isEmpty rejects end the task before any reporter is called or
        // anything is logged.
        if (StatsReporter.isEmpty(eventName)) return;

        for (StatsReporter2 reporter : StatsReporter.getInstance().reporters) {
            if (reporter.isEventEnabled()) {
                reporter.onEventWithInfo(context, eventName, info);
            }
        }

        Logger.log("Stats", "onEvent(): " + eventName + ", info = " + info.toString());
    }
}
