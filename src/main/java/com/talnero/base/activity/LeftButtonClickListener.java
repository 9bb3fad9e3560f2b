/*
 * Click listener for the left button of a BaseTitleActivity. It runs onLeftButtonClick and, after
 * that returns, logs an ActivityBackMode event with the value titlebar.
 */
package com.talnero.base.activity;

import android.view.View;

import com.talnero.core.stats.StatsReporter;

class LeftButtonClickListener implements View.OnClickListener {
    final BaseTitleActivity activity;
    LeftButtonClickListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
        StatsReporter.onEvent(activity, "ActivityBackMode", "titlebar");
    }
}
