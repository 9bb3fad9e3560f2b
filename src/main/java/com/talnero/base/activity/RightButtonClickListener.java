/*
 * Click listener that forwards a tap to onRightButtonClick on the BaseTitleActivity it holds,
 * keeping a reference to that activity.
 */
package com.talnero.base.activity;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
    final BaseTitleActivity activity;

    RightButtonClickListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick();
    }
}
