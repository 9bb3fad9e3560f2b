/*
 * On each animation frame, sets the view height to the animated value and rotates the expand icon
 * by how far that height has moved between the two bounds.
 */
package com.talnero.minivideo.v2.widget

import android.animation.ValueAnimator

import com.talnero.core.utils.ui.ClickUtils

import kotlin.jvm.internal.Ref

internal class ExpandIconUpdateListener(
    private val host: ExpandPreDrawListener,
    private val heightRef: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val toHeight = animation.animatedValue as Int
        val from = host.heightRef.element
        // host.heightRef holds the smaller bound and heightRef holds the larger one. For example,
        // bounds of 100 and 300 with an animated height of 200 give 100 / 200 * 180 = 90 degrees,
        // and equal bounds give 0f / 0, which is NaN.
        val fromHeight = toHeight - from
        val totalDistance = heightRef.element - from
        // The icon turns 0..180 degrees along with the height progress
        val arrowRotate = (fromHeight.toFloat() / totalDistance * 180)
        ClickUtils.setViewHeight(host.view, toHeight)
        host.view.mExpandIcon.setRotation(arrowRotate)
    }
}
