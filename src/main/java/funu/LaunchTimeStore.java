package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * When a wake-up last ran the app's sync (cloud commands, ad sync), kept with the wake-up times.
 */
public class LaunchTimeStore {
    public static void saveSyncTime(long time) {
        new Settings(AppContext.getContext(), "prefs_wake_up").setLong("last_sync_time", time);
    }
}
