/*
 * Runs once before the next draw to build or reuse a VideoInfoView height animation. It plays the
 * animation forward to expand or in reverse to collapse. The two height bounds are shared through
 * IntRefs with ExpandIconUpdateListener, which uses them for the icon rotation, and with
 * ExpandAnimatorListener, which sets the final line limit.
 */
package com.talnero.minivideo.v2.widget

import android.animation.ValueAnimator
import android.view.ViewTreeObserver

import androidx.core.view.animation.PathInterpolatorCompat

import kotlin.jvm.internal.Ref

class ExpandPreDrawListener internal constructor(
    internal val view: VideoInfoView,
    internal val heightRef: Ref.IntRef
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removing itself first means the listener fires for only this one pre-draw pass.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        var anim = view.mHeightAnim
        // An existing animator is reused, so its bounds stay the ones measured when it was first
        // built.
        if (anim == null) {
            // Keep the smaller height in heightRef and the larger one in heightHolder
            val heightHolder = Ref.IntRef().apply {
                // For example, a heightRef of 300 and a current height of 120 give heightRef 120
                // and heightHolder 300, so the animator runs from 120 to 300.
                view.height.let { height ->
                    if (height < heightRef.element) {
                        element = heightRef.element
                        heightRef.element = height
                    } else {
                        element = height
                    }
                }
            }
            anim = ValueAnimator.ofInt(heightRef.element, heightHolder.element)
                .apply {
                    addUpdateListener(ExpandIconUpdateListener(this@ExpandPreDrawListener, heightHolder))
                    interpolator = PathInterpolatorCompat.create(0.4f, 0.8f, 0.74f, 1.0f)
                    duration = 260L
                    addListener(ExpandAnimatorListener(this@ExpandPreDrawListener, heightHolder))
                }
        }
        view.mHeightAnim = anim
        // start() plays from the small height to the large one, and reverse() plays from the large
        // height to the small one.
        if (view.mShouldExpand) {
            anim.start()
        } else {
            anim.reverse()
        }
        // Returning false cancels this draw pass, and the animator's frames then redraw the view
        // at each new height.
        return false
    }
}
