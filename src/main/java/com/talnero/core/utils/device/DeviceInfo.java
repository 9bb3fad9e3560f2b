package com.talnero.core.utils.device;

import android.content.Context;

/**
 * The process the code runs in: its name, and whether it is the app's main process.
 */
public class DeviceInfo {
    public static String getProcessName() {
        return ProcessUtils.getProcessName();
    }

    /**
     * True in the main process (the one named after the package).
     */
    public static boolean check(Context context) {
        return ProcessUtils.isMainProcess(context, getProcessName());
    }
}
