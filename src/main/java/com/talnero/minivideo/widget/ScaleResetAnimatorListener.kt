/*
 * Restores a view to scale 1 on both axes when its animator ends or is cancelled. This way, a
 * scale animation that stops midway does not leave the view enlarged or shrunk.
 */
package com.talnero.minivideo.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ScaleResetAnimatorListener(private val view:View) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        view.apply {
            scaleY = 1f
            scaleX = 1f
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.apply {
            scaleY = 1f
            scaleX = 1f
        }
    }
}
