/*
 * Decides what happens when a spinner animation ends. While the layout is refreshing, it starts
 * the spin, calls the refresh listener if notification was requested, and records where the circle
 * rests; otherwise it resets the layout.
 */
package com.talnero.base.opensourcemodified.androidx.swiperefreshlayout.widget;

import android.view.animation.Animation;

class RefreshAnimationListener implements Animation.AnimationListener {

    private final SwipeRefreshLayout refreshLayout;

    RefreshAnimationListener(SwipeRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (refreshLayout.mRefreshing) {
            refreshLayout.mCircleView.start();
            if (refreshLayout.mNotify) {
                if (refreshLayout.mListener != null) {
                    refreshLayout.mListener.onRefresh();
                }
            }
            // Stores the circle's resting top, so later offset changes are measured from where the
            // animation left it.
            refreshLayout.mCurrentTargetOffsetTop = refreshLayout.mCircleView.getTop();
        } else {
            refreshLayout.reset();
        }
    }
}
