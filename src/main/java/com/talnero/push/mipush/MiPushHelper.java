package com.talnero.push.mipush;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.push.PushWorker;

/**
 * Starts the push set-up at launch: PushWorker runs PushManager.init through WorkManager, which
 * runs it again under its backoff policy until the kept token is registered.
 */
public class MiPushHelper {
    private static final String WORK_NAME = "push_init";

    public static void initialize() {
        try {
            WorkManager.getInstance(AppContext.getContext()).enqueueUniqueWork(WORK_NAME,
                    ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(PushWorker.class).build());
        } catch (IllegalStateException e) {
            Logger.d("MiPushHelper", "no WorkManager: " + e.getMessage());
        }
    }
}
