package com.talnero.ads.innerapi;

import android.app.Activity;

import funu.ActivityStack;

/**
 * The activity the user is in, which an ad SDK is started with.
 */
public class ActivityTracker {
    public static Activity getCurrentActivity() {
        return ActivityStack.getTopActivity();
    }
}
