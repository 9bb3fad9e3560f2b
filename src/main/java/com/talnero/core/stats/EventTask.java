/*
 * Counts a bare event: every event-enabled reporter gets onEvent with the context and name, and a
 * log line follows.
 */
package com.talnero.core.stats;

import android.content.Context;

import com.talnero.core.Logger;

import funu.TaskExecutor;

final class EventTask extends TaskExecutor.AsyncTaskBody {
    final String eventName;
    final Context context;

    EventTask(String threadName, String eventName, Context context) {
        super(threadName);
        this.eventName = eventName;
        this.context = context;
    }

    @Override
    public void execute() {
        // Returns before the loop, so an empty name neither reaches reporters nor gets logged.
        if (StatsReporter.isEmpty(eventName)) return;

        for (StatsReporter2 reporter : StatsReporter.getInstance().reporters) {
            if (reporter.isEventEnabled()) {
                reporter.onEvent(context, eventName);
            }
        }

        Logger.log("Stats", "onEvent(): " + eventName);
    }
}
