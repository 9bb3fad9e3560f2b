package com.talnero.ads.innerapi;

import android.app.Activity;

import funu.ActivityStack;

/**
 * The activity that the ad networks show their ads over: the app's top activity.
 */
public class ActivityProvider {
    public static Activity getTopActivity() {
        return ActivityStack.getTopActivity();
    }
}
