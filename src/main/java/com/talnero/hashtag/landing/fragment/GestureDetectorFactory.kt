package com.talnero.hashtag.landing.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import funu.ClickAction

/**
 * Makes the top bar's gesture detector: a double tap expands the header and scrolls the list back
 * to its first item.
 */
internal class GestureDetectorFactory(
    internal val fragment: HashTagLandingFragment,
) : ClickAction<GestureDetector> {
    override operator fun invoke(): GestureDetector {
        return GestureDetector(fragment.requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                fragment.doOptionWhenDoubleClick()
                return true
            }
        })
    }
}
