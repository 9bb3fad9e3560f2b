/*
 * Copies each animated Int into both the progress bar and the bound draft's progress, so the draft
 * keeps the last value shown.
 */
package com.talnero.post.view

import android.animation.ValueAnimator

internal class ProgressUpdateListener(private val owner: ProgressAnimatorFactory) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        owner.view.mProgressBar.progress = value
        owner.view.mDraft?.progress = value
    }
}
