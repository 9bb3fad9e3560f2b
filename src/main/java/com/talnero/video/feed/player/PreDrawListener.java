/*
 * Runs FloatingPlayerHelper.updateLayout before each draw of the observed tree, and returns true
 * so the draw always goes ahead.
 */
package com.talnero.video.feed.player;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final FloatingPlayerHelper helper;

    PreDrawListener(FloatingPlayerHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onPreDraw() {
        this.helper.updateLayout();
        return true;
    }
}
