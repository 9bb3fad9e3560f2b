/*
 * Runs as a WorkManager job that initializes PushManager with the application context and reports
 * the outcome.
 */
package com.talnero.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class PushWorker extends Worker {
    @NonNull
    @Override
    public Result doWork() {
        if (PushManager.getInstance().init(getApplicationContext())) {
            return Result.success();
        } else {
            // A false result from init asks WorkManager to run this work again later under its
            // backoff policy instead of failing it.
            return Result.retry();
        }
    }

    public PushWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
