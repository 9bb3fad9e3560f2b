/*
 * Task callback that makes the activity's index bar visible when the task completes. It shows the
 * bar whether or not an exception was passed.
 */
package com.talnero.login.ui.activity;

import android.view.View;

import funu.TaskExecutor;

class CountryCodesIndexBarCallback extends TaskExecutor.TaskCallback {
    final CountryCodesActivity activity;

    CountryCodesIndexBarCallback(CountryCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Exception e) {
        activity.mSimpleIndexBar.setVisibility(View.VISIBLE);
    }
}
