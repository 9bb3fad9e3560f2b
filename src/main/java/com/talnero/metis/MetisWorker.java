package com.talnero.metis;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talnero.core.lang.AppContext;

/**
 * Metis后台Worker
 */

public class MetisWorker extends Worker {
    /**
     * Shared by all worker instances, so a run that starts while another is in progress returns
     * failure instead of retry.
     */
    private static volatile boolean isWorking = false;

    public MetisWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!isWorking) {
            isWorking = true;
            // Fills the global context only when it is unset, so the upload has a context even if
            // the app has not set one.
            if(AppContext.getContext() == null){
                AppContext.setContext(getApplicationContext()) ;
            }
            boolean uploadStatus = UploadCollector.getInstance().upload(3);
            isWorking = false;
            // retry lets WorkManager run the work again under its backoff policy.
            return uploadStatus ? Result.success() : Result.retry();
        }
        return Result.failure();
    }
}
