/*
 * Wraps the application's attach and create steps with launch-timing marks. LaunchTracker records
 * a point after attachBaseContextImpl and points before and after onCreateImpl, so the recorded
 * spans depend on attach running before create.
 */
package com.renvelix.app;

import android.content.Context;

import com.renvelix.app.launcher.LaunchTracker;

class AppLifecycleDelegate {
    static void runOnCreate(FunuApp app) {
        LaunchTracker.getInstance().mark("App_onCreate");
        app.onCreateImpl();
        LaunchTracker.getInstance().mark("App_onCre_to_Flash_onCre");
    }

    static void runAttachBaseContext(FunuApp app, Context base) {
        app.attachBaseContextImpl(base);
        LaunchTracker.getInstance().mark("App_attach_to_onCre");
    }
}
