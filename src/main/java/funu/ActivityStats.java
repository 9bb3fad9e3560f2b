package funu;

import android.app.Activity;
import android.os.SystemClock;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times each page from its resume to its pause and reports how long it was shown, and whether in
 * landscape, as the "Page_ShowTime" event.
 */
public class ActivityStats {
    private static final Map<String, Long> resumeTimes = new ConcurrentHashMap<>();

    public static void onResume(Activity activity) {
        resumeTimes.put(activity.getClass().getName(), SystemClock.elapsedRealtime());
    }

    /** A pause without a resume before it reports nothing. */
    public static void onPause(Activity activity, boolean landscape) {
        Long resumedAt = resumeTimes.remove(activity.getClass().getName());
        if (resumedAt == null) {
            return;
        }
        Map<String, String> info = new HashMap<>();
        info.put("page", activity.getClass().getSimpleName());
        info.put("duration", String.valueOf(SystemClock.elapsedRealtime() - resumedAt));
        info.put("orientation", landscape ? "landscape" : "portrait");
        StatsReporter.onEvent(activity, "Page_ShowTime", info);
    }
}
