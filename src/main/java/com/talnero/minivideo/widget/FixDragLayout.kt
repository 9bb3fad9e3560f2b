/*
 * A FrameLayout that, during a gesture, tells its parent to stop intercepting touches once the
 * finger has moved past the touch slop mostly along the configured axis. ACTION_DOWN records the
 * start point, each ACTION_MOVE updates the decision until it turns true, and UP or CANCEL clears
 * it and lets the parent intercept again. Its own interception is left to FrameLayout.
 */
package com.talnero.minivideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import video.watchit.R
import kotlin.math.abs

class FixDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val HORIZONTAL = 0
    val VERTICAL = 1

    private var downY = 0f
    private var downX = 0f
    private var intercepting = false

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var orientation: Int = HORIZONTAL

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.FixDragLayout)
            // The orientation is the first attribute of the styleable array and defaults to
            // horizontal.
            val index = 0
            orientation = ta.getInt(index, HORIZONTAL)
            ta.recycle()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                intercepting = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!intercepting) {
                    val deltaX = abs(ev.x - downX)
                    val deltaY = abs(ev.y - downY)
                    if (orientation == HORIZONTAL) {
                        // Example: moving 20 px right and 5 px down with a slop of 8 gives true.
                        intercepting = deltaX > touchSlop && deltaX > deltaY
                    } else if (orientation == VERTICAL) {
                        intercepting = deltaY > touchSlop && deltaY > deltaX
                    }
                }
                // Once true, the decision is kept for the rest of the gesture and is sent to the
                // parent on every move.
                parent.requestDisallowInterceptTouchEvent(intercepting)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                intercepting = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
