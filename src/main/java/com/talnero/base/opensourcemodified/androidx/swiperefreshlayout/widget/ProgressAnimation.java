/*
 * Animation that passes each frame's interpolated time straight to the layout's
 * setAnimationProgress, so progress follows the animation's interpolator over its duration.
 */
package com.talnero.base.opensourcemodified.androidx.swiperefreshlayout.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressAnimation extends Animation {

    private final SwipeRefreshLayout refreshLayout;

    ProgressAnimation(SwipeRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(interpolatedTime);
    }
}
