/*
 * Delivers a labelled event to every event-enabled reporter through onEventWithLabel and logs it
 * as onRandomEvent. No empty-name check runs first, so reporters get whatever name was given.
 */
package com.talnero.core.stats;

import android.content.Context;

import com.talnero.core.Logger;

import funu.TaskExecutor;

final class RandomEventLabelTask extends TaskExecutor.AsyncTaskBody {
    final Context context;
    final String eventName;
    final String label;

    RandomEventLabelTask(String threadName, Context context, String eventName, String label) {
        super(threadName);
        this.context = context;
        this.eventName = eventName;
        this.label = label;
    }

    @Override
    public void execute() {
        // This uses the same reporter filter as the plain label task: having only sessions enabled
        // does not qualify.
        for (StatsReporter2 reporter : StatsReporter.getInstance().reporters) {
            if (reporter.isEventEnabled()) {
                reporter.onEventWithLabel(context, eventName, label);
            }
        }

        Logger.log("Stats", "onRandomEvent(): " + eventName + ", label = " + label);
    }
}
