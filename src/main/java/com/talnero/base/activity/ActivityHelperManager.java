package com.talnero.base.activity;

/**
 * Holds the ActivityHelper that the app installs at start; null until then.
 */
public class ActivityHelperManager {
    private static final ActivityHelperManager INSTANCE = new ActivityHelperManager();
    private volatile ActivityHelper mActivityHelper;

    public static ActivityHelperManager getInstance() {
        return INSTANCE;
    }

    public ActivityHelper getActivityHelper() {
        return mActivityHelper;
    }

    public void setActivityHelper(ActivityHelper helper) {
        mActivityHelper = helper;
    }
}
