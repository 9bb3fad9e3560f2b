package funu;

import android.content.Context;

/**
 * Hands a wake-up by name to the WakeupManager listeners registered for it: through the daemon
 * service, or on TaskExecutor with the given context.
 */
public class WakeupHelper {
    public static void handleWakeup(Context context, String name, boolean useDaemon) {
        ServiceStarter.start(context, name, null, null, useDaemon);
    }
}
