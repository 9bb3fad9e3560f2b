/*
 * Builds the progress view's animator: an Int animator over 2000 ms with a decelerating curve
 * whose frames feed ProgressUpdateListener. The 0 to 95 range is only a default that startProgress
 * replaces.
 */
package com.talnero.post.view

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import funu.ClickAction

internal class ProgressAnimatorFactory(val view: PostProgressView) : ClickAction<ValueAnimator> {

    override fun invoke(): ValueAnimator {
        val animator = ValueAnimator.ofInt(0, 95)
        animator.addUpdateListener(ProgressUpdateListener(this))
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 2 * 1000
        return animator
    }
}
