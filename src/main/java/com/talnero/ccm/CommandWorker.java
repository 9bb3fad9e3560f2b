/*
 * Runs queued command work: it reads a portal (default 8), applies a repeat rule using static
 * state shared between runs, records a network status event, runs CommandEngine for that portal
 * and requests a retry when that fails.
 */
package com.talnero.ccm;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talnero.core.lang.AppContext;

import funu.ComponentRecorder;
import funu.WorkerBalancer;

public class CommandWorker extends Worker {

    private static int lastPortal = Integer.MIN_VALUE;
    public static volatile boolean mFlagFrom = false;

    public CommandWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Context context = getApplicationContext();

        int portal = getInputData().getInt("portal", 8);

        // A set mFlagFrom skips the repeat check once and is then cleared, so two runs in a row
        // both asking for portal 3 both use 3 if the flag was set before the second.
        if (mFlagFrom) {
            mFlagFrom = false;
            lastPortal = portal;
        } else {
            // 连续报同一个portal则回退到portal 8
            if (lastPortal == portal) {
                lastPortal = 8;
                portal = 8;
            } else {
                lastPortal = portal;
            }
        }
        ComponentRecorder.reportNetworkStatus(AppContext.getContext(), "cmd", true);
        boolean success = CommandEngine.getInstance().runCommands(context, portal);
        if (success) {
            WorkerBalancer.reportResult(context, "cmd_work_time");
        }
        return success ? ListenableWorker.Result.success() : ListenableWorker.Result.retry();
    }

}
