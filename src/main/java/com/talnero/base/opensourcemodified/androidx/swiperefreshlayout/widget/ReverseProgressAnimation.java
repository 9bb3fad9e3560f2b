/*
 * Reverse of the progress animation: it passes one minus the interpolated time, so progress runs
 * from 1 down to 0, and a quarter of the way through it sets 0.75.
 */
package com.talnero.base.opensourcemodified.androidx.swiperefreshlayout.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ReverseProgressAnimation extends Animation {

    private final SwipeRefreshLayout refreshLayout;

    ReverseProgressAnimation(SwipeRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(1 - interpolatedTime);
    }
}
