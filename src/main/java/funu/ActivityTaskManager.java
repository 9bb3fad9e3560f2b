package funu;

import android.app.Activity;
import android.app.Application;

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
    private static Application sApplication;

    /**
     * Follows the application's activities through ActivityTaskTracker; a new application (a new
     * process) starts with none.
     */
    public static synchronized void init(Application application) {
        if (sApplication == application) {
            return;
        }
        sApplication = application;
        activityMap.clear();
        activityNames.clear();
        startedCount = 0;
        currentActivityRef = null;
        mainActivityRef = null;
        application.registerActivityLifecycleCallbacks(new ActivityTaskTracker());
    }

    /** An activity joined the task; the tracker has kept it already, nothing else follows it. */
    static void onActivityAdded(Activity activity) {
    }

    /** An activity left the task: the current activity's reference doesn't outlive it. */
    static void onActivityRemoved(Activity activity) {
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            currentActivityRef = null;
        }
    }

    static String getActivityKey(Activity activity) {
        return activity.getClass().getName() + "@" + System.identityHashCode(activity);
    }

    /** Whether the main screen is among the open activities. */
    public static boolean isMainRunning() {
        return activityNames.contains(MAIN_ACTIVITY);
    }
}
