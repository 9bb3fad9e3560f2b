package funu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registered with the application at launch: counts the started activities, so that the app is in
 * the foreground while one of them is visible and in the background otherwise.
 */
public class ForegroundChecker implements Application.ActivityLifecycleCallbacks {
    private static final AtomicInteger sStarted = new AtomicInteger();

    public static boolean isForeground() {
        return sStarted.get() > 0;
    }

    public static boolean isBackground() {
        return !isForeground();
    }

    public static boolean isAppInBackground() {
        return isBackground();
    }

    public static boolean isInBackground() {
        return isBackground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sStarted.incrementAndGet();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (sStarted.decrementAndGet() < 0) {
            sStarted.set(0);
        }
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
