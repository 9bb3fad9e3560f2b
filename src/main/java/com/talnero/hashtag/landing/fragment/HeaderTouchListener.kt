package com.talnero.hashtag.landing.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touches on the top bar go to the fragment's gesture detector, which scrolls back to the top on a
 * double tap.
 */
internal class HeaderTouchListener(
    internal val fragment: HashTagLandingFragment,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return fragment.mDetector.onTouchEvent(event)
    }
}
