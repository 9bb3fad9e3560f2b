/*
 * Maintains shared static state in ActivityTaskManager from Android activity lifecycle callbacks.
 * Creation and destruction add and remove activities in a keyed map and a class-name list, and
 * report each one through onActivityAdded and onActivityRemoved. The tracker also keeps weak
 * references to the main activity and the current resumed activity. A started-activity counter
 * goes up on start and down on stop. It triggers the foreground handler on resume while the count
 * is 1, and calls HomeNavigator.onAppExit when the count drops to 0.
 */
package funu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.renvelix.main.MainActivity;
import com.renvelix.main.PushMiddleActivity;
import com.renvelix.splash.ui.SplashActivity;
import com.talnero.router.UriProxyActivity;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;

import java.lang.ref.WeakReference;

final class ActivityTaskTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.log("ActivityTask", "onActivityCreated: " + ActivityTaskManager.activityMap.size() + ", " + activity);

        // The scheme filter (UriProxyActivity), splash and push middle activities are kept out of the map and name list,
        // but onActivityAdded below still receives them.
        if (!((activity instanceof UriProxyActivity) || (activity instanceof SplashActivity) || (activity instanceof PushMiddleActivity))) {
            // Keyed by getActivityKey so that onActivityDestroyed can remove the same entry with
            // the same key.
            ActivityTaskManager.activityMap.put(ActivityTaskManager.getActivityKey(activity), activity);
            ActivityTaskManager.activityNames.add(activity.getClass().getName());
        }

        // Runs for every created activity, including the three kinds kept out of the map.
        ActivityTaskManager.onActivityAdded(activity);

        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            ActivityTaskManager.mainActivityRef = new WeakReference<>(mainActivity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A count of 0 here means no other activity is started, so this start brings the app up
        // from nothing or from the background.
        if (ActivityTaskManager.startedCount == 0) {
            Log.v("ActivityTask", "start application!");
        }
        ActivityTaskManager.startedCount++;
        Log.v("ActivityTask", "start activity count:" + ActivityTaskManager.startedCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The previous weak reference is cleared before the new activity replaces it as current.
        if (ActivityTaskManager.currentActivityRef != null) {
            ActivityTaskManager.currentActivityRef.clear();
            ActivityTaskManager.currentActivityRef = null;
        }
        ActivityTaskManager.currentActivityRef = new WeakReference<Activity>(activity);

        // Any resume while exactly one activity is started fires onForeground. A fresh start moves
        // the count from 0 to 1 and then resumes at 1. A resume after a pause with no stop also
        // sees 1 and fires again.
        if (ActivityTaskManager.startedCount == 1) {
            ActivityForegroundHandler.getInstance().onForeground(AppContext.getContext());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pairs with the increment in onActivityStarted, so the count is the number of activities
        // started and not yet stopped.
        ActivityTaskManager.startedCount--;
        Log.v("ActivityTask", "close activity, count:" + ActivityTaskManager.startedCount);
        // Zero means the last started activity has stopped, so the app is treated as leaving and
        // onAppExit is called with "Home".
        if (ActivityTaskManager.startedCount == 0) {
            Log.v("ActivityTask", "close application!");

            HomeNavigator.onAppExit(AppContext.getContext(), "Home");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.log("ActivityTask", "onActivityDestroyed: " + ActivityTaskManager.activityMap.size() + ", " + activity);
        // Removal runs for every destroyed activity, including those never put in the map.
        // Removing a missing key from a Map leaves it unchanged.
        ActivityTaskManager.activityMap.remove(ActivityTaskManager.getActivityKey(activity));
        ActivityTaskManager.activityNames.remove(activity.getClass().getName());

        ActivityTaskManager.onActivityRemoved(activity);

        // The main activity reference is dropped when the referenced main activity is destroyed.
        if (ActivityTaskManager.mainActivityRef != null && ActivityTaskManager.mainActivityRef.get() == activity) {
            ActivityTaskManager.mainActivityRef.clear();
            ActivityTaskManager.mainActivityRef = null;
        }
    }
}
