/*
 * Decides, at most about once per process per day, whether an activation should be reported. run
 * compares today's date and the process name with the cached state, then with success and fail
 * markers in the MEDUSA_ACTIVE preferences, and sets state.allowed. When a gate is configured, it
 * passes the report to an ActivationRecorder on the shared executor.
 */
package com.talnero.medusa.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnero.core.utils.device.ProcessUtils;


import java.util.Date;

class ActivationChecker implements Runnable {
    final MedusaState state;
    final Context context;
    final boolean resumed;

    ActivationChecker(MedusaState state, Context context, boolean resumed) {
        this.state = state;
        this.context = context;
        this.resumed = resumed;
    }

    @Override
    public void run() {
        String processName = ProcessUtils.getProcessName(context);

        String date = state.dateFormat.format(new Date());

        // Fast path: if this process already succeeded today, the in-memory check returns without
        // reading preferences.
        if (date.equals(state.lastDate) && processName.equals(state.lastProcess)) {
            return;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("MEDUSA_ACTIVE", Context.MODE_PRIVATE);

        // The key joins the process name and the formatted date with '#', so each process gets one
        // key per day.
        String successKey = processName + "#" + date;

        // Already recorded for this process today
        if (sharedPreferences.contains(successKey)) {
            state.lastDate = date;
            state.lastProcess = processName;
            return;
        }

        String failKey = processName + "#" + date + "#fail";

        // allowed becomes false only when a failure for this same day and process is known, in
        // memory or on disk; otherwise it resets to true.
        if (date.equals(state.failDate) && processName.equals(state.failProcess)) {
            state.allowed = false;
        } else if (sharedPreferences.contains(failKey)) {
            state.allowed = false;
            state.failDate = date;
            state.failProcess = processName;
        } else {
            state.allowed = true;
        }

        ReportGate gate = Medusa.getInstance().getGate();

        // With no gate, nothing is written, so the next resume repeats the whole check.
        if (gate != null) {
            Medusa.getInstance().getExecutor().execute(new ActivationRecorder(this, sharedPreferences, gate, date, processName, successKey, failKey));
        }
    }
}
