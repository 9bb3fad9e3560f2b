package com.renvelix.worker.category;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talnero.core.Logger;

/**
 * The delayed start's later work, run as a worker: InitDelayWorker's (services, receivers,
 * network, location, fonts). Its input's "from" names who asked.
 */
public class LowPriorityWork extends Worker {
    public LowPriorityWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.d("LowPriorityWork", "from " + getInputData().getString("from"));
        InitDelayWorker.runInit(getApplicationContext());
        return Result.success();
    }
}
