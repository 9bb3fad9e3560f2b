/*
 * Handles touches on the guide popup. An upward drag past the touch slop that is more vertical
 * than horizontal scrolls the anchor RecyclerView by 100dp, at most once. Releasing after such a
 * drag dismisses the popup. Every event is consumed.
 */
package com.talnero.minivideo.v2.guide

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import funu.DensityUtils2
import kotlin.math.abs

class ScrollTouchListener(private val popup: LongPressGuidePopup) : View.OnTouchListener {

    private val touchSlop =
        ViewConfiguration.get(popup.hostActivity()).scaledTouchSlop

    private var downX: Float = 0f
    private var downY: Float = 0f

    /**
     * Set after the first scroll and never reset, so later drags seen by this listener do not
     * scroll again.
     */
    private var scrolled: Boolean = false

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val yDiff = event.y - downY;
                val xDiff = event.x - downX;

                // yDiff is negative when the finger moves up. Example: slop 24, down at y = 800,
                // move to y = 770 with x moved 10, so yDiff = -30 and the list scrolls.
                if (yDiff < 0 && abs(yDiff) > touchSlop && abs(yDiff) > abs(xDiff) && !scrolled) {
                    (popup.hostAnchorView() as? RecyclerView)?.smoothScrollBy(
                        0,
                        DensityUtils2.dpToPx(100.0)
                    )
                    scrolled = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val yDiff = event.y - downY;
                val xDiff = event.x - downX;

                // This test repeats the direction check without the scrolled flag, so a qualifying
                // release dismisses the popup whether or not a scroll happened.
                if (yDiff < 0 && abs(yDiff) > touchSlop && abs(yDiff) > abs(xDiff)) {
                    popup.dismiss()
                }
            }
        }

        return true
    }
}
