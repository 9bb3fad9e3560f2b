package com.talnero.core.utils.ui;

import android.os.Build;
import android.view.WindowManager;

/**
 * Window helpers of the floating views.
 */
public class WindowUtils {

    /** Gives a floating window the overlay type of this Android version. */
    public static void adjustLayoutParams(WindowManager.LayoutParams params) {
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }
}
