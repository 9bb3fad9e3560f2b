package funu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's live activities, oldest first: an activity is pushed when it is created and taken off
 * when it is destroyed, once init has registered the application's activity callbacks. Activities
 * are held weakly.
 */
public class ActivityStack {
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();
    private static Application tracked;

    /** Tracks the application's activities; a new application starts with an empty stack. */
    public static synchronized void init(Application application) {
        if (tracked == application) {
            return;
        }
        tracked = application;
        ACTIVITIES.clear();
        application.registerActivityLifecycleCallbacks(new StackCallbacks());
    }

    /** For an activity created before init: starts the stack with it. */
    static synchronized void onActivityCreated(Activity activity) {
        init(activity.getApplication());
        push(activity);
    }

    static synchronized void push(Activity activity) {
        if (indexOf(activity) < 0) {
            ACTIVITIES.add(new WeakReference<>(activity));
        }
    }

    static synchronized void remove(Activity activity) {
        int index = indexOf(activity);
        if (index >= 0) {
            ACTIVITIES.remove(index);
        }
    }

    public static synchronized int getActivityCount() {
        prune();
        return ACTIVITIES.size();
    }

    public static synchronized Activity getTopActivity() {
        prune();
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1).get();
    }

    /** True when no other activity of the app is alive below or above this one. */
    public static synchronized boolean isLastActivity(Activity activity) {
        prune();
        for (WeakReference<Activity> reference : ACTIVITIES) {
            if (reference.get() != activity) {
                return false;
            }
        }
        return true;
    }

    private static int indexOf(Activity activity) {
        for (int i = 0; i < ACTIVITIES.size(); i++) {
            if (ACTIVITIES.get(i).get() == activity) {
                return i;
            }
        }
        return -1;
    }

    private static void prune() {
        Iterator<WeakReference<Activity>> iterator = ACTIVITIES.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
    }

    private static final class StackCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            push(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
