package com.talnero.core.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's activities that are started and not stopped (those in front of the user).
 * The application registers it once with register().
 */
public class BaseActivityListener implements Application.ActivityLifecycleCallbacks {
    private static final BaseActivityListener sInstance = new BaseActivityListener();
    private static volatile int sFrontActivityCount;
    private static boolean sRegistered;

    public static synchronized void register(Application application) {
        if (!sRegistered) {
            sRegistered = true;
            application.registerActivityLifecycleCallbacks(sInstance);
        }
    }

    public static int getFrontActivityCount() {
        return sFrontActivityCount;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sFrontActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        sFrontActivityCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
