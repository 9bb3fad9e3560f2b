/*
 * Stores and reads wake-up timestamps in the "prefs_wake_up" settings store under three keys:
 * overall, background and foreground. Each call builds a fresh Settings wrapper over the app
 * context. The getters return 0 for a key that has never been written. The last-notify time is
 * read from a separate "cmd" store and has no setter here.
 */
package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

public class WakeUpPrefs {
    public static void setBackgroundWakeUpTime(long j) {
        new Settings(AppContext.getContext(), "prefs_wake_up").setLong("background_wake_up_time", j);
    }

    public static void setForegroundWakeUpTime(long j) {
        new Settings(AppContext.getContext(), "prefs_wake_up").setLong("foreground_wake_up_time", j);
    }

    public static void setWakeUpTime(long j) {
        new Settings(AppContext.getContext(), "prefs_wake_up").setLong("wake_up_time", j);
    }

    public static long getWakeUpTime() {
        return new Settings(AppContext.getContext(), "prefs_wake_up").getLong("wake_up_time", 0L);
    }

    public static long getBackgroundWakeUpTime() {
        return new Settings(AppContext.getContext(), "prefs_wake_up").getLong("background_wake_up_time", 0L);
    }

    public static long getForegroundWakeUpTime() {
        return new Settings(AppContext.getContext(), "prefs_wake_up").getLong("foreground_wake_up_time", 0L);
    }

    public static long getLastNotifyShowTime() {
        return new Settings(AppContext.getContext(), "cmd").getLong("last_show_notify_t", 0L);
    }
}
