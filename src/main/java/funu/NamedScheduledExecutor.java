/*
 * Scheduled executor whose scheduleNamed runs a command after a delay in milliseconds, and can
 * also record a name for an integer token when naming is on.
 */
package funu;

import android.util.SparseArray;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class NamedScheduledExecutor extends ScheduledThreadPoolExecutor {

    private static boolean enabled;
    private static SparseArray<String> names;

    static {
        // The name table exists only when enabled is true at class load; scheduleNamed checks the
        // same flag before using it.
        if (enabled)
            names = new SparseArray<>();
    }

    public NamedScheduledExecutor(int corePoolSize) {
        super(corePoolSize);
    }

    public Future<?> scheduleNamed(Runnable command, long delay, int token, String name) {
        // A later name for the same token replaces the earlier one; null names are not stored.
        if (enabled && name != null)
            names.put(token, name);
        return super.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

}
