/*
 * Runs the report step on the executor. It builds an ActivationEvent whose map holds the resumed
 * flag, then asks the gate whether to report, passing the checker's allowed flag. The outcome is
 * stored in MedusaState and as a boolean preference under the success or fail key.
 */
package com.talnero.medusa.core;

import android.content.SharedPreferences;

import funu.ActivationEvent;
import com.talnero.core.utils.device.ProcessUtils;


import java.util.HashMap;

class ActivationRecorder implements Runnable {
    final ActivationChecker checker;
    final SharedPreferences preferences;
    final ReportGate gate;
    final String date;
    final String processName;
    final String successKey;
    final String failKey;

    ActivationRecorder(ActivationChecker checker, SharedPreferences preferences, ReportGate gate, String date, String processName, String successKey, String failKey) {
        this.checker = checker;
        this.preferences = preferences;
        this.gate = gate;
        this.date = date;
        this.processName = processName;
        this.successKey = successKey;
        this.failKey = failKey;
    }

    @Override
    public void run() {
        HashMap obj = new HashMap();
        obj.put("foreground", checker.resumed);
        String currentProcess = ProcessUtils.getProcessName(android.os.Process.myPid());
        // fromUser is true when ProcessUtils judges the running process to be the main process.
        boolean fromUser = ProcessUtils.isMainProcess(checker.context, currentProcess);
        SharedPreferences.Editor editor = this.preferences.edit();
        if (this.gate.shouldReport(new ActivationEvent(fromUser, obj), checker.state.allowed)) {
            checker.state.lastDate = date;
            checker.state.lastProcess = processName;
            // Clearing first drops every earlier success and fail marker, so the file keeps only
            // the newest success key.
            editor.clear();
            editor.putBoolean(successKey, checker.resumed);
        } else {
            checker.state.failDate = date;
            checker.state.failProcess = processName;
            // A fail marker keeps earlier keys, and later checks on the same day will set allowed
            // to false.
            editor.putBoolean(failKey, checker.resumed);
        }

        // commit writes synchronously on this executor thread.
        editor.commit();
    }
}
