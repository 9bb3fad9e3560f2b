/*
 * Fades the fragment's action bar as the app bar collapses, and once the bar is fully expanded or
 * fully collapsed it runs the fragment's queued offset actions.
 */
package com.renvelix.main;

import com.google.android.material.appbar.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final MainHomeTabFragment fragment;

    AppBarOffsetListener(MainHomeTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (fragment.mActionBarView == null) {
            return;
        }
        fragment.mCurrentAppBarVerticalOffset = Math.abs(verticalOffset);
        // Alpha falls linearly from 1 to 0 with the offset: for a scroll range of 200 and an
        // offset of -50, ratio is 1 - 50/200 = 0.75.
        float ratio = 1.0F - 1.0F * Math.abs(verticalOffset) / fragment.mAppBarLayout.getTotalScrollRange();
        fragment.mActionBarView.setAlpha(ratio);
        // Mid-scroll offsets stop here, so queued actions run only at an end position.
        if (fragment.mCurrentAppBarVerticalOffset > 0 && fragment.mCurrentAppBarVerticalOffset < appBarLayout.getTotalScrollRange()) {
            return;
        }
        if (fragment.mAppBarOffsetChangedActions.isEmpty()) {
            return;
        }
        fragment.handleAppBarOffsetChangeActions(appBarLayout);
    }
}
