/*
 * Click listener that forwards a tap to onCancelAction on BaseRadioSetActivity, which does nothing
 * unless a subclass overrides it.
 */
package com.talnero.base.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BaseRadioSetActivity activity;
    CancelClickListener(BaseRadioSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancelAction();
    }
}
