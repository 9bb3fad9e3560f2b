/*
 * Fades a guide out from a running millisecond count. The guide stays fully opaque until the last
 * ANIMATION_DURATION of DURATION, then fades linearly toward zero.
 */
package com.talnero.minivideo.v2.guide

import android.animation.ValueAnimator

internal class AlphaUpdateListener(private val guide: LongPressGuide) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        var time = (animation.animatedValue as Int).toLong()
        if (time < LongPressGuide.DURATION - LongPressGuide.ANIMATION_DURATION) {
            guide.alpha = 1f
        } else if (time < LongPressGuide.DURATION) {
            // Example: at 4950, alpha = (5000 - 4950) / 100 = 0.5. A value of exactly DURATION
            // matches no branch and leaves alpha unchanged.
            guide.alpha = (LongPressGuide.DURATION - time) / LongPressGuide.ANIMATION_DURATION.toFloat()
        }
    }
}
