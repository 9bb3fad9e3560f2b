package com.talnero.longevity.worker;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.talnero.core.Logger;

import funu.WakeUpLauncher;
import funu.WorkerBalancer;

public class InnerWorker extends AliveWorker {

    public static String Inner_WORK_TAG = "InnerWork";

    /**
     * 15 minutes in milliseconds: 15 * 60 * 1000 = 900000.
     */
    public static long WORK_PERIOD_INTERVAL = 15 * 60 * 1000;

    public InnerWorker(Context context, WorkerParameters params) {
        super(context, "InnerWork", params);
    }

    @Override
    public synchronized Result doAliveWork() {
        Context context = getApplicationContext();
        //过滤时间间隔
        if (WorkerBalancer.isReportDue(context, "inner_work_time", WORK_PERIOD_INTERVAL)) {
            String businessKey = "";
            boolean isWakeUpHost = false;
            boolean isWakeUpActivity = false;

            Data data = getInputData();
            if (data != null) {
                // getString returns null when the key is absent, so businessKey may be null here.
                businessKey = data.getString("BusinessKey");
                isWakeUpHost = data.getBoolean("WakeUpHost", false);
                isWakeUpActivity = data.getBoolean("WakeUpActivity", false);
            }
            Logger.debug(Inner_WORK_TAG, "doAliveWork businessKey = " + businessKey + " isWakeUpHost = " + isWakeUpHost + " isWakeUpActivity = " + isWakeUpActivity);
            if (isWakeUpHost) {
                WakeUpLauncher.startAllFriendProcesses(context, businessKey, isWakeUpActivity);
            }
            // The time is stored only after the body runs, so an exception from wakeUp leaves the
            // old time and the next call tries again.
            WorkerBalancer.reportResult(context, "inner_work_time");
        }
        return Result.success();
    }
}
