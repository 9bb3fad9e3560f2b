package com.renvelix.worker.category;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talnero.core.Logger;

/**
 * The delayed start's earlier work, run as a worker: MpDelayWorker's (the cloud commands' state
 * and the home's delayed start). Its input's "from" names who asked.
 */
public class HighPriorityWork extends Worker {
    public HighPriorityWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.d("HighPriorityWork", "from " + getInputData().getString("from"));
        MpDelayWorker.initMp(getApplicationContext());
        return Result.success();
    }
}
