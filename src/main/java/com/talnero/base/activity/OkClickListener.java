/*
 * Click listener that forwards a tap to onOkAction on BaseRadioSetActivity, which does nothing
 * unless overridden.
 */
package com.talnero.base.activity;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final BaseRadioSetActivity activity;

    OkClickListener(BaseRadioSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onOkAction();
    }
}
