/*
 * Delivers an error message to every registered reporter that has events or sessions enabled, then
 * logs it under the Stats tag. The reporter list is read when execute runs, not when the task is
 * built.
 */
package com.talnero.core.stats;

import android.content.Context;

import com.talnero.core.Logger;

import funu.TaskExecutor;

final class ErrorMessageTask extends TaskExecutor.AsyncTaskBody {
    final Context context;
    final String errorMessage;

    ErrorMessageTask(String threadName, Context context, String errorMessage) {
        super(threadName);
        this.context = context;
        this.errorMessage = errorMessage;
    }

    @Override
    public void execute() {
        for (StatsReporter2 reporter : StatsReporter.getInstance().reporters) {
            if (reporter.isEventEnabled() || reporter.isSessionEnabled()) {
                reporter.onError(context, errorMessage);
            }
        }

        Logger.log("Stats", "onError(): error = " + errorMessage);
    }
}
