package funu;

import android.content.Context;

/**
 * Hears from {@link DaemonInitializer} that a process runs under the keep-alive services, and
 * reports the process's first wake-up with the daemon as its portal.
 */
public class DaemonCallback {
    public void onStarted(Context context, boolean mainProcess) {
        WakeTriggerTracker.reportWakeUpOnce(context, "daemon", mainProcess ? "main_process" : "sub_process");
    }
}
