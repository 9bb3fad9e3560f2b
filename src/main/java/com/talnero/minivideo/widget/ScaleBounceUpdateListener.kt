/*
 * Applies one bounce scale to both axes of a view, taken from an integer animator value on a 0 to
 * 400 range.
 */
package com.talnero.minivideo.widget

import android.animation.ValueAnimator
import android.view.View

internal class ScaleBounceUpdateListener(
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // Grows from 1.0 to 1.2 up to 200, then shrinks back to 1.0 at 400
        val scale = when {
            // A value of 100 gives 1.2 - 0.1 = 1.1, and a value of 300 takes the other branch and
            // gives 1.0 + 0.1 = 1.1.
            value <= 200 -> (1.2f - (200 - value) / 1000.0f)
            else -> (1.0f + (400 - value) / 1000.0f)
        }

        view.apply {
            scaleX = scale
            scaleY = scale
        }
    }

}
