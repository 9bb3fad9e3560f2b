package com.talnero.base.activity;

import android.content.Intent;
import android.os.Bundle;

import funu.ActivityDelegate2;

/**
 * App-wide hooks that every activity's delegate calls at its lifecycle steps; the app installs
 * one through ActivityHelperManager.
 */
public interface ActivityHelper {
    void beforeCreate(ActivityDelegate2.ActivityHost host, Bundle savedInstanceState);

    void onCreate(ActivityDelegate2.ActivityHost host, Bundle savedInstanceState);

    void onResume(ActivityDelegate2.ActivityHost host, boolean startFlashActivity);

    void onPause(ActivityDelegate2.ActivityHost host);

    void onActivityResult(ActivityDelegate2.ActivityHost host, int requestCode, int resultCode, Intent data);

    /** Whether the page listens for a shake, which then calls handle. */
    boolean needPageWatcher(ActivityDelegate2.ActivityHost host);

    /** Called when the user shakes a watched page. */
    void handle(ActivityDelegate2.ActivityHost host);
}
