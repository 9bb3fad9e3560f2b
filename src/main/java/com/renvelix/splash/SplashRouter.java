package com.renvelix.splash;

import android.app.Activity;

import funu.LoginCallback;

/**
 * Navigation contract for leaving splash: to a destination from an activity, to a destination
 * after a delay, or to the main screen.
 */
public interface SplashRouter extends LoginCallback {

    void navigateFromActivity(String destination, Activity activity);

    void navigateAfterDelay(String destination, long delayMillis);

    void navigateToMain();
    
}
