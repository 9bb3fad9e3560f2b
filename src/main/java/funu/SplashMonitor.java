package funu;

import android.app.Activity;
import android.os.SystemClock;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times how long a page stays in the foreground: from its resume to its pause, reported as a
 * "PageStay" stats event with the page, the time in milliseconds and whether it was leaving.
 */
public class SplashMonitor {
    private static final Map<String, Long> sResumedAt = new ConcurrentHashMap<>();

    public static void onActivityResume(Activity activity) {
        sResumedAt.put(activity.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static void onActivityPause(Activity activity, boolean finishing) {
        Long resumedAt = sResumedAt.remove(activity.getClass().getName());
        if (resumedAt == null) {
            return;
        }
        Map<String, String> info = new HashMap<>();
        info.put("page", activity.getClass().getSimpleName());
        info.put("duration", String.valueOf(SystemClock.elapsedRealtime() - resumedAt));
        info.put("finishing", String.valueOf(finishing));
        StatsReporter.onEvent(activity, "PageStay", info);
    }
}
