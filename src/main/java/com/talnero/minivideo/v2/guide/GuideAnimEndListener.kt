package com.talnero.minivideo.v2.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** The guide's animation has played its rounds: the guide popup goes. */
internal class GuideAnimEndListener(private val popup: LongPressGuidePopup) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        popup.dismiss()
    }
}
