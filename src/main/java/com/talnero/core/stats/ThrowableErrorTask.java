/*
 * Reports a throwable through onThrowable to every reporter that has events or sessions enabled,
 * then logs only the throwable's simple class name under onError.
 */
package com.talnero.core.stats;

import android.content.Context;

import com.talnero.core.Logger;

import funu.TaskExecutor;

final class ThrowableErrorTask extends TaskExecutor.AsyncTaskBody {
    final Context context;
    final Throwable throwable;

    ThrowableErrorTask(String threadName, Context context, Throwable throwable) {
        super(threadName);
        this.context = context;
        this.throwable = throwable;
    }

    @Override
    public void execute() {
        for (StatsReporter2 reporter : StatsReporter.getInstance().reporters) {
            if (reporter.isEventEnabled() || reporter.isSessionEnabled()) {
                reporter.onThrowable(context, throwable);
            }
        }

        // Only the class name is logged, so the message and stack trace stay out of the log.
        Logger.log("Stats", "onError(): error = " + throwable.getClass().getSimpleName());
    }
}
