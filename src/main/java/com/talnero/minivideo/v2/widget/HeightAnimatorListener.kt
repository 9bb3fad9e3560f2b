package com.talnero.minivideo.v2.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * The author row's recommended authors show as it starts to expand and go once it has folded; the
 * arrow turns with it.
 */
internal class HeightAnimatorListener(private val view: VideoAuthorView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (view.expand) {
            view.mRecommendAuthorView.visibility = View.VISIBLE
        }
        view.mExpandRecommendView.rotation = if (view.expand) 180f else 0f
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!view.expand) {
            view.mRecommendAuthorView.visibility = View.GONE
        }
    }
}
