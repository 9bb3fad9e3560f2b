/*
 * Sends an event with an info map to every event-enabled reporter and logs it as onRandomEvent.
 * Unlike the plain info task, it skips the StatsReporter.isEmpty check, so an empty name still
 * reaches the reporters and the log.
 */
package com.talnero.core.stats;

import android.content.Context;

import com.talnero.core.Logger;

import funu.TaskExecutor;

import java.util.HashMap;

final class RandomEventInfoTask extends TaskExecutor.AsyncTaskBody {
    final Context context;
    final String eventName;
    final HashMap info;

    RandomEventInfoTask(String threadName, Context context, String eventName, HashMap info) {
        super(threadName);
        this.context = context;
        this.eventName = eventName;
        this.info = info;
    }

    @Override
    public void execute() {
        for (StatsReporter2 reporter : StatsReporter.getInstance().reporters) {
            if (reporter.isEventEnabled()) {
                reporter.onEventWithInfo(context, eventName, info);
            }
        }

        Logger.log("Stats", "onRandomEvent(): " + eventName + ", info = " + info.toString());
    }
}
