package com.renvelix.splash;

import android.app.Activity;

import funu.LoginCallback;

/**
 * Contract for opening an ad's landing page from splash, given the activity, click URL, router and
 * the stats refer, position, portal and segments.
 */
public interface SplashLaunchContract extends LoginCallback {

    void launchAdPage(Activity activity,
                      String clickUrl,
                      SplashRouter router,
                      String pveStatsRefer,
                      int pvePos,
                      String portal,
                      String segments);
    
}
