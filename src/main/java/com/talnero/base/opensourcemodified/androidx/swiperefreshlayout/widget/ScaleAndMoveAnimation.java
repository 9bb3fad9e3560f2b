/*
 * Shrinks the spinner and moves it back toward its start on each frame, using the same
 * interpolated time for both.
 */
package com.talnero.base.opensourcemodified.androidx.swiperefreshlayout.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ScaleAndMoveAnimation extends Animation {

    private final SwipeRefreshLayout refreshLayout;

    ScaleAndMoveAnimation(SwipeRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Scales linearly from mStartingScale down to 0: a starting scale of 0.8 at time 0.5 gives
        // a progress of 0.4.
        float targetScale = (refreshLayout.mStartingScale + (-refreshLayout.mStartingScale * interpolatedTime));
        refreshLayout.setAnimationProgress(targetScale);
        refreshLayout.moveToStart(interpolatedTime);
    }
}
