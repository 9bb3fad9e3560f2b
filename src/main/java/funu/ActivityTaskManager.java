package funu;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's open activities, kept by ActivityTaskTracker from the activity lifecycle: by key, by
 * class name, how many are started, the current one and the main screen.
 */
public class ActivityTaskManager {
    static final String MAIN_ACTIVITY = "com.renvelix.main.MainActivity";

    static final Map<String, Activity> activityMap = new HashMap<>();
    static final List<String> activityNames = new ArrayList<>();
    static int startedCount;
    static WeakReference<Activity> currentActivityRef;
    static WeakReference<Activity> mainActivityRef;

    static String getActivityKey(Activity activity) {
        return activity.getClass().getName() + "@" + System.identityHashCode(activity);
    }

    /** Whether the main screen is among the open activities. */
    public static boolean isMainRunning() {
        return activityNames.contains(MAIN_ACTIVITY);
    }
}
