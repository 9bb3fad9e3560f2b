/*
 * Reports splash screen lifecycle to stats and monitoring, and keeps an ordered list of named
 * steps. resetSteps clears the list and seeds it with create, and addStep appends to it.
 * reportSteps sends the list as text, together with the portal, as one SplashSteps event.
 */
package funu;

import android.app.Activity;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SplashStats {
    /**
     * Shared static state: steps build up across calls until resetSteps clears them.
     */
    private static final List<String> steps = new ArrayList();

    public static void recordSplashStart(Activity activity) {
        StatsReporter.onResume(activity, null);
        SplashMonitor.onActivityResume(activity);
    }

    public static void recordSplashEnd(Activity activity) {
        StatsReporter.onPause(activity, null);
        SplashMonitor.onActivityPause(activity, false);
    }

    public static void recordSplashDestroy(Activity activity) {
        ActivityWatcher.onActivityDestroy(activity);
    }

    public static void resetSteps() {
        steps.clear();
        addStep("create");
    }

    public static void reportSteps(String portal) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("portal", portal);
            // List.toString gives the bracketed form, for example [create, show] for two steps.
            hashMap.put("step", steps.toString());
            StatsReporter.onEventWithParams(AppContext.getContext(), "SplashSteps", hashMap);
            Logger.debug("SplashStats", "SplashStep " + hashMap.toString());
        } catch (Throwable unused) {
        }
    }

    public static void addStep(String step) {
        steps.add(step);
    }
}
