/*
 * Runnable that holds a context and a key/value pair so the wake-up statistics are reported
 * through WakeTriggerTracker later, when it runs.
 */
package funu;

import android.content.Context;

final class DelayedWakeUpTask
implements Runnable {
    final Context context;
    final String key;
    final String value;

    DelayedWakeUpTask(Context context, String key, String value) {
        this.context = context;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        WakeTriggerTracker.reportWakeUpStats(this.context, this.key, this.value);
    }
}
