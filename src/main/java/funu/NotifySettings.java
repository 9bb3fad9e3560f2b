package funu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The notifications' values of one day, in the "notify_settings" store: AppTaskManager clears
 * them once the last time they were written is not today.
 */
public class NotifySettings {
    private static NotifySettings instance;
    private final SharedPreferences prefs;

    private NotifySettings(Context context) {
        prefs = context.getSharedPreferences("notify_settings", Context.MODE_PRIVATE);
    }

    public static synchronized NotifySettings getInstance(Context context) {
        if (instance == null) {
            instance = new NotifySettings(context.getApplicationContext());
        }
        return instance;
    }

    /** Long.MIN_VALUE when nothing was written. */
    public long getLastTime() {
        return prefs.getLong("last_time", Long.MIN_VALUE);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
