/*
 * Dismisses the given ShareGuideDialog2, allowing state loss, when an animation ends. Because a
 * cancel is followed by an end callback, cancelling also dismisses.
 */
package com.talnero.minivideo.widget.download

import android.animation.Animator

class DismissAnimatorListener internal constructor(private val dialog: ShareGuideDialog2) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
            dialog.dismissAllowingStateLoss()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
