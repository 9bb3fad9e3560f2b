/*
 * Moves the spinner from mFrom toward the layout's end offset, turning each frame's absolute
 * target into a shift from the circle's current top.
 */
package com.talnero.base.opensourcemodified.androidx.swiperefreshlayout.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class TargetOffsetAnimation extends Animation {
    private final SwipeRefreshLayout refreshLayout;

    TargetOffsetAnimation(SwipeRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int targetTop = 0;

        if (!refreshLayout.mUsingCustomStart) {
            // Without a custom start, the size of the original top offset is taken from the end
            // offset: an end of 64 and an original of -40 give 24.
            targetTop = (refreshLayout.mSpinnerOffsetEnd - Math.abs(refreshLayout.mOriginalOffsetTop));
        } else {
            targetTop = refreshLayout.mSpinnerOffsetEnd;
        }
        int offset = refreshLayout.mFrom + (int) ((targetTop - refreshLayout.mFrom) * interpolatedTime);
        // The absolute position becomes a relative shift by subtracting where the circle is now.
        offset -= refreshLayout.mCircleView.getTop();
        refreshLayout.setTargetOffsetTopAndBottom(offset);
    }
}
