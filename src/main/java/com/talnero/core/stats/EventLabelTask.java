/*
 * Passes an event name and label to onEventWithLabel of every reporter with events enabled, then
 * logs both. A name that StatsReporter.isEmpty rejects makes the task do nothing.
 */
package com.talnero.core.stats;

import android.content.Context;

import com.talnero.core.Logger;

import funu.TaskExecutor;

final class EventLabelTask extends TaskExecutor.AsyncTaskBody {
    final String eventName;
    final Context context;
    final String label;

    EventLabelTask(String threadName, String eventName, Context context, String label) {
        super(threadName);
        this.eventName = eventName;
        this.context = context;
        this.label = label;
    }

    @Override
    public void execute() {
        if (StatsReporter.isEmpty(eventName)) return;

        for (StatsReporter2 reporter : StatsReporter.getInstance().reporters) {
            // Reporters that have only sessions enabled are passed over.
            if (reporter.isEventEnabled()) {
                reporter.onEventWithLabel(context, eventName, label);
            }
        }

        Logger.log("Stats", "onEvent(): " + eventName + ", label = " + label);
    }
}
