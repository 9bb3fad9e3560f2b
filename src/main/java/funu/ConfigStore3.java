package funu;

import android.content.Context;

import com.talnero.core.lang.AppContext;

/**
 * Keeps, under a key, the time a portal last opened its page.
 */
public class ConfigStore3 {
    /** The id of the app's string resource with the given name, 0 when it has none. */
    public static int getResourceId(String name) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static void save(Context context, String key) {
        Prefs.putLong(key, System.currentTimeMillis());
    }
}
