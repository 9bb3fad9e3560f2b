package funu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's preference stores by name.
 */
public final class PrefsManager {
    private static final PrefsManager INSTANCE = new PrefsManager();

    private PrefsManager() {
    }

    public static PrefsManager getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences(Context context, String name, int mode) {
        return PreferencesFactory.getPreferences(context, name, mode, 0);
    }
}
