/*
 * Animation that hands each frame's interpolated time to the layout's moveToStart, leaving it to
 * the layout to decide where the spinner sits on the way back to its start.
 */
package com.talnero.base.opensourcemodified.androidx.swiperefreshlayout.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class MoveToStartAnimation extends Animation {

    private final SwipeRefreshLayout refreshLayout;

    MoveToStartAnimation(SwipeRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.moveToStart(interpolatedTime);
    }
}
