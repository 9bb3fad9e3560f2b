package funu;

import android.content.Context;

import com.talnero.core.lang.AppContext;

import java.util.List;

/**
 * Keeps, under a key, the time a portal last opened its page.
 */
public class ConfigStore3 {
    /** The id of the app's string resource with the given name, 0 when it has none. */
    public static int getResourceId(String name) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** The first ad service that the router holds that refreshes the ads, or null. */
    public static AdRefreshable getRefreshable() {
        List<AdRefreshable> services = RouterRegistry.getAllServices(AdRefreshable.class);
        return services.isEmpty() ? null : services.get(0);
    }

    public static void save(Context context, String key) {
        Prefs.putLong(key, System.currentTimeMillis());
    }
}
