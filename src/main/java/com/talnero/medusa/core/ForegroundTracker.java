/*
 * Lifecycle callbacks that keep ActivityTracker's activity deque and foreground flag current, and
 * schedule an activation check on every resume. Created activities go to the front of the deque.
 * Started and stopped counts decide foreground, ignoring stops caused by configuration changes.
 */
package com.talnero.medusa.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    final ActivityTracker owner;
    final Application application;

    private int startedCount;
    private boolean changingConfig;

    ForegroundTracker(ActivityTracker owner, Application application) {
        this.owner = owner;
        this.application = application;
        startedCount = 0;
        changingConfig = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        owner.activities.addFirst(activity);

        // Caps the deque at 100 entries by dropping the oldest created activity.
        if (owner.activities.size() > 100) {
            owner.activities.removeLast();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        owner.activities.remove(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MedusaState.getInstance().scheduleCheck(application, true);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;

        // Only the transition from 0 to 1 started activity sets foreground, and not when it
        // follows a configuration-change stop.
        if (startedCount == 1 && !changingConfig) {
            owner.foreground = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Remembered so the restart after a rotation-style recreation does not toggle foreground.
        changingConfig = activity.isChangingConfigurations();

        --startedCount;

        if (startedCount == 0 && !changingConfig) {
            owner.foreground = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
