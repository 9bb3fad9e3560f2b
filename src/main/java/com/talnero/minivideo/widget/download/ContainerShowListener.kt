/*
 * Animator listener that makes the dialog's container visible as soon as its show animation
 * starts; the other callbacks do nothing.
 */
package com.talnero.minivideo.widget.download

import android.animation.Animator
import android.view.View

internal class ContainerShowListener(private val dialog: ShareGuideDialog2) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        // The !! throws if initView never found the container.
        dialog.mContainerView!!.visibility = View.VISIBLE
    }
}
