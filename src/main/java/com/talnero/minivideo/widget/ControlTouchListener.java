/*
 * Touch listener that hands every touch event to the control callback's onSeekBarTouch when a
 * callback is set.
 */
package com.talnero.minivideo.widget;

import android.view.MotionEvent;
import android.view.View;

class ControlTouchListener implements View.OnTouchListener {
    final PlayerControlView view;
    ControlTouchListener(PlayerControlView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.mControlCallback != null) {
            view.mControlCallback.onSeekBarTouch(event);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // itself.
        return false;
    }
}
