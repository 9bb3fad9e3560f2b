/*
 * Callback contract for code that hooks into an activity's lifecycle. An implementation can wrap
 * the base Context, and it receives create, resume, activity-result, multi-window, save-state,
 * destroy and back-press events for an ActivityDelegate2.ActivityHost. ActivityRegistry holds the
 * one installed proxy.
 */
package com.talnero.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import funu.ActivityDelegate2;

public interface ActivityProxy {
    Context wrapContext(Context base);

    void onResume(ActivityDelegate2.ActivityHost activity);

    void onActivityResult(ActivityDelegate2.ActivityHost activity, int requestCode, int resultCode, Intent data);

    void onCreate(ActivityDelegate2.ActivityHost activity, Bundle bundle);

    void onMultiWindowChanged(ActivityDelegate2.ActivityHost activity, boolean isInMultiWindowMode);

    void onDestroy(ActivityDelegate2.ActivityHost activity);

    void onSaveInstanceState(ActivityDelegate2.ActivityHost activity, Bundle outState);

    boolean onBackPressed(ActivityDelegate2.ActivityHost activity);
}
