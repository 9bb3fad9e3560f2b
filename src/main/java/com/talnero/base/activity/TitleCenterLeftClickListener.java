/*
 * Back-button listener for BaseTitleCenterActivity. It calls onLeftButtonClick first and then logs
 * an ActivityBackMode titlebar event, matching the backkey event logged by onBackPressedEx.
 */
package com.talnero.base.activity;

import android.view.View;

import com.talnero.core.stats.StatsReporter;

class TitleCenterLeftClickListener implements View.OnClickListener {
    final BaseTitleCenterActivity activity;
    TitleCenterLeftClickListener(BaseTitleCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
        StatsReporter.onEvent(activity, "ActivityBackMode", "titlebar");
    }
}
