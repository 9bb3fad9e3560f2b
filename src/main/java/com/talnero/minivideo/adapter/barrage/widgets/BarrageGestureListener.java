/*
 * Decides which touches a landscape barrage view reacts to and passes single taps on to it. onDown
 * returns true only while barrages are enabled, not paused and displayQueue holds items, and
 * GestureDetector reports the later tap only after onDown returned true.
 */
package com.talnero.minivideo.adapter.barrage.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BarrageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LandscapeBarrageView barrageView;

    BarrageGestureListener(LandscapeBarrageView landscapeBarrageView) {
        this.barrageView = landscapeBarrageView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (barrageView.isBarrageEnabled() && !barrageView.isPaused()) {
            return !barrageView.displayQueue.isEmpty();
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The tap goes to the view's static handler first; the value returned is the superclass
        // default, not a consumed flag.
        LandscapeBarrageView.handleTap(barrageView, e);
        return super.onSingleTapUp(e);
    }
}
