package funu;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the activity that was created last, without keeping it alive. */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private volatile WeakReference<Activity> lastCreated = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity) {
        lastCreated = new WeakReference<>(activity);
    }

    public Activity getLastCreatedActivity() {
        return lastCreated.get();
    }
}
