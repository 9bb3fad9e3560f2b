package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * Loads the wake-up times ("prefs_wake_up") on the start's sub thread, ahead of the wake-up
 * stats that read them at each start.
 */
public class StartupHelper {
    public static void run() {
        new Settings(AppContext.getContext(), "prefs_wake_up").contains("");
    }
}
