package com.talnero.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import funu.ActivityDelegate2;

/**
 * App-wide listener that every activity's delegate calls at its lifecycle steps; registered with
 * ActivityListenerManager.
 */
public interface ActivityLifecycleListener {
    Context attachBaseContext(Context context);

    void onCreate(ActivityDelegate2.ActivityHost host, Bundle savedInstanceState);

    void onResume(ActivityDelegate2.ActivityHost host);

    /** landscape: whether the activity is in landscape orientation when it pauses. */
    void onPause(ActivityDelegate2.ActivityHost host, boolean landscape);

    void onActivityResult(ActivityDelegate2.ActivityHost host, int requestCode, int resultCode, Intent data);

    /** Called when the user shakes a watched page to give feedback. */
    void onFeedbackRequested(ActivityDelegate2.ActivityHost host);

    /** Whether the listener took the back press. */
    boolean onBackPressed(ActivityDelegate2.ActivityHost host);

    void onSaveInstanceState(ActivityDelegate2.ActivityHost host, Bundle outState);
}
