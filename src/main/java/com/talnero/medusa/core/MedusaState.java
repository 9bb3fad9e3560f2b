/*
 * Process-wide singleton holding the cached success and failure day and process, plus the allowed
 * flag, which ActivationChecker and ActivationRecorder read and write.
 */
package com.talnero.medusa.core;

import android.content.Context;
import android.os.Handler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MedusaState {

    boolean allowed = true;

    String lastDate;
    String lastProcess;

    String failDate;
    String failProcess;

    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static MedusaState ins = new MedusaState();

    private MedusaState() {
    }

    public static MedusaState getInstance() {
        return ins;
    }

    public void scheduleCheck(Context context, boolean resumed) {
        // Each resume posts one check 200 ms later on the calling thread's Looper.
        new Handler().postDelayed(new ActivationChecker(this, context, resumed), 200);
    }

}
