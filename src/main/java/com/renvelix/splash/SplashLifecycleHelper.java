/*
 * Wraps the splash fragment's own onCreate and onPause bodies with LaunchTracker traces: one mark
 * before each body runs and one after it.
 */
package com.renvelix.splash;

import android.os.Bundle;

import com.renvelix.app.launcher.LaunchTracker;

class SplashLifecycleHelper {

    static void onCreateTraced(final SplashFragment host, Bundle savedInstanceState) {
        LaunchTracker.getInstance().trace("Splash_onCre");
        host.onCreate$___twin___(savedInstanceState);
        // The closing trace names the gap up to onPause, so launch timing runs from here to the
        // pause mark.
        LaunchTracker.getInstance().trace("Splash_onCre_to_onPa");
    }

    static void onPauseTraced(final SplashFragment host) {
        LaunchTracker.getInstance().trace("Splash_onPa");
        host.onPause$___twin___();
        LaunchTracker.getInstance().trace("Splash_onPa_to_Main_onCre");
    }

}
