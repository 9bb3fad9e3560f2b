package com.talnero.minivideo.v2.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** At the end of the follow card's fade, a faded-out card leaves the layout. */
internal class CardAlphaListener(private val card: FollowCardView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (card.alpha == 0f) {
            card.visibility = View.GONE
        }
    }
}
