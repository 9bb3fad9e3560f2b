/*
 * Click listener that forwards a tap to onCloseButtonClick on the BaseTitleActivity it holds,
 * keeping a reference to that activity.
 */
package com.talnero.base.activity;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {
    final BaseTitleActivity activity;

    CloseButtonClickListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseButtonClick();
    }
}
