/*
 * Click listener that reports a click to the PlayerControlView's control callback as onNextClick,
 * and does nothing while that callback is null.
 */
package com.talnero.minivideo.widget;

import android.view.View;

class ControlSecondaryClickListener implements View.OnClickListener {
    final PlayerControlView view;
    ControlSecondaryClickListener(PlayerControlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.mControlCallback != null) {
            view.mControlCallback.onNextClick();
        }
    }
}
