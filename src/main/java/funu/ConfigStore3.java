package funu;

import android.content.Context;

/**
 * Keeps, under a key, the time a portal last opened its page.
 */
public class ConfigStore3 {
    public static void save(Context context, String key) {
        Prefs.putLong(key, System.currentTimeMillis());
    }
}
