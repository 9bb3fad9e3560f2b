/*
 * Runs the tracker's visibility check before every draw; returning true lets the draw go ahead.
 */
package com.talnero.ads.banner;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ImpressionTracker tracker;


    PreDrawListener(ImpressionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean onPreDraw() {
        this.tracker.checkVisibility();
        return true;
    }
}
