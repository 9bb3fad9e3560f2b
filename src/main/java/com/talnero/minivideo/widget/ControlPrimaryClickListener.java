/*
 * Click listener that reports a click to the PlayerControlView's control callback as onPrevClick,
 * and does nothing while that callback is null.
 */
package com.talnero.minivideo.widget;

import android.view.View;

class ControlPrimaryClickListener implements View.OnClickListener {
    final PlayerControlView view;
    ControlPrimaryClickListener(PlayerControlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.mControlCallback != null) {
            view.mControlCallback.onPrevClick();
        }
    }
}
