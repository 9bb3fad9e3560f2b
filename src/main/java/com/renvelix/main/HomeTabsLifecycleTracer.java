/*
 * Static helpers that the fragment's create, start, resume and post-resume steps run through; the
 * tracker singleton records a named point before and after each wrapped call.
 */
package com.renvelix.main;

import android.os.Bundle;

import com.renvelix.app.launcher.LaunchTracker;

// Marks launch trace points around the fragment's lifecycle callbacks.
class HomeTabsLifecycleTracer {
    HomeTabsLifecycleTracer() {
        super();
    }

    static void dispatchPostResume(HomeTabsFragment fragment) {
        LaunchTracker.getInstance().mark("Main_onPostRe");
        fragment.onPostResume$___twin___();
        LaunchTracker.getInstance().mark("Main_onPostRe_to_doRealOnCreate");
    }

    static void dispatchCreate(HomeTabsFragment fragment, Bundle savedInstanceState) {
        LaunchTracker.getInstance().mark("Main_onCre");
        fragment.onCreate$___twin___(savedInstanceState);
        // Named for the gap to the next step, so this mark and the Main_onSta mark in
        // dispatchStart bracket the time between create and start; calling these out of order
        // would skew those gaps.
        LaunchTracker.getInstance().mark("Main_onCre_to_onSta");
    }

    static void dispatchResume(HomeTabsFragment fragment) {
        LaunchTracker.getInstance().mark("Main_onRes");
        fragment.onResume$___twin___();
        LaunchTracker.getInstance().mark("Main_onRes_to_Main_onPostRe");
    }

    static void dispatchStart(HomeTabsFragment fragment) {
        LaunchTracker.getInstance().mark("Main_onSta");
        fragment.onStart$___twin___();
        LaunchTracker.getInstance().mark("Main_onSta_to_onRes");
    }
}
