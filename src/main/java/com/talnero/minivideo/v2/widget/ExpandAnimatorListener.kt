/*
 * When the height animation ends and the view is not set to expand, the video title is cut to one
 * line, so the line limit applies only after the collapse finishes.
 */
package com.talnero.minivideo.v2.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import kotlin.jvm.internal.Ref

class ExpandAnimatorListener internal constructor(
    private val host: ExpandPreDrawListener,
    private val heightRef: Ref.IntRef
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (host.view.mShouldExpand.not()) {
            host.view.mVideoTitle.maxLines = 1
        }
    }
}
