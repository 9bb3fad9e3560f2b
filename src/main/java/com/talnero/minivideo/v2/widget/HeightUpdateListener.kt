package com.talnero.minivideo.v2.widget

import android.animation.ValueAnimator
import com.talnero.core.utils.ui.ClickUtils

/** Each step of the author row's expand animation sets the row's height. */
internal class HeightUpdateListener(private val view: VideoAuthorView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        ClickUtils.setLayoutHeight(view, animation.animatedValue as Int)
    }
}
