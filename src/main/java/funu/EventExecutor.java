package funu;

import android.content.Context;

/**
 * Runs the action of a command event on the intent URI in its params: command 1 starts an
 * activity, 2 sends a broadcast, 3 starts a service.
 */
public interface EventExecutor {
    boolean execute(Context context, String portal, int command, String params, boolean supportADR);

    boolean execute(Context context, String portal, int command, String params, boolean supportADR, String packageName);
}
