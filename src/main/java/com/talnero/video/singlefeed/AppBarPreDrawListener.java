/*
 * Before the next draw, sets the app bar's minimum height to the title bar's bottom edge in window
 * coordinates, then unregisters itself so this runs once.
 */
package com.talnero.video.singlefeed;

import android.view.ViewTreeObserver;

class AppBarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final SingleVideoFeedFragment fragment;

    AppBarPreDrawListener(SingleVideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        fragment.mAppBarView.getViewTreeObserver().removeOnPreDrawListener(this);

        // the collapsed app bar still covers the title bar
        int[] location = new int[2];
        fragment.mTitleBar.getLocationInWindow(location);
        // A title bar top at y=60 with height 120 gives a minimum height of 180.
        fragment.mAppBarView.setMinimumHeight(location[1] + fragment.mTitleBar.getHeight());
        return false;
    }
}
