/*
 * When the animation it listens to ends, starts the layout's scale-down animation with no
 * listener, but only while the layout's mScale flag is false; start and repeat events are ignored.
 */
package com.talnero.base.opensourcemodified.androidx.swiperefreshlayout.widget;

import android.view.animation.Animation;

class ScaleDownListener implements Animation.AnimationListener {

    private final SwipeRefreshLayout refreshLayout;

    ScaleDownListener(SwipeRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!refreshLayout.mScale) {
            refreshLayout.startScaleDownAnimation(null);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
