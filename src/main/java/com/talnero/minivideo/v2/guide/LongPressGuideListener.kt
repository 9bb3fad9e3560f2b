package com.talnero.minivideo.v2.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The long-press guide goes at the end of its time, or when a touch on the like stops it. */
internal class LongPressGuideListener(private val guide: LongPressGuide) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        guide.visibility = View.GONE
    }
}
