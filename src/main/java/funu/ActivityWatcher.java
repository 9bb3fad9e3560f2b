package funu;

import android.app.Activity;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the portal that the app's current page was opened from (AppPortalProvider), as an
 * "App_EnterPortal" stats event.
 */
public class ActivityWatcher {

    public static void onActivityDestroy(Activity activity) {
        Map<String, String> info = new HashMap<>();
        info.put("portal", AppPortalProvider.getInstance().toString());
        info.put("page", activity.getClass().getSimpleName());
        StatsReporter.onEvent(activity, "App_EnterPortal", info);
    }
}
