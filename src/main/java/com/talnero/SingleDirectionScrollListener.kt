/*
 * Stops a RecyclerView's drag as it starts when the finger moved mostly across the list's only
 * scroll axis. As an item touch listener it watches touches without consuming them, recording the
 * tracked pointer's down position and its displacement on each move. As a scroll listener it
 * follows the scroll state and, on the switch from idle to dragging, compares that displacement
 * with the layout manager's axis. Both roles share these fields, so one instance must be
 * registered for both.
 */
package com.talnero

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 在只支持单一方向滑动的 [RecyclerView] 中，当手势主要沿另一方向时停止滚动。
 */
internal class SingleDirectionScrollListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    /**
     * Last state seen by onScrollStateChanged; 0 is SCROLL_STATE_IDLE.
     */
    private var scrollState = 0
    /**
     * -1 until a down event names a pointer.
     */
    private var pointerId = -1
    private var downX = 0
    private var downY = 0
    private var dx = 0
    private var dy = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            // A further finger becomes the tracked pointer, and its position becomes the new
            // origin.
            MotionEvent.ACTION_POINTER_DOWN -> {
                e.actionIndex.also { index ->
                    pointerId = e.getPointerId(index)
                    // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10.6 becomes
                    // 11.
                    downX = (e.getX(index) + 0.5f).toInt()
                    downY = (e.getY(index) + 0.5f).toInt()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                pointerId = e.getPointerId(0)
                downX = (e.x + 0.5f).toInt()
                downY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // Updates only before dragging starts, so dx and dy keep the displacement that led
                // to the drag. A pointer index of -1 (pointer gone) is skipped.
                e.findPointerIndex(pointerId)
                    .takeIf { it >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING }
                    ?.let { index ->
                        val x = (e.getX(index) + 0.5f).toInt()
                        val y = (e.getY(index) + 0.5f).toInt()
                        dx = x - downX
                        dy = y - downY
                    }
            }
        }
        // Always false, so the list and its children still receive every touch.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val layoutManager = recyclerView.layoutManager ?: return
            val canScrollHorizontally = layoutManager.canScrollHorizontally()
            val canScrollVertically = layoutManager.canScrollVertically()
            // Both or neither axis scrollable means there is no single direction to enforce.
            if (canScrollHorizontally == canScrollVertically) {
                return
            }
            // E.g. a vertical list with dx 30 and dy 10 stops scrolling. Equal magnitudes let the
            // drag continue.
            if ((canScrollHorizontally && abs(dy) > abs(dx)) || (canScrollVertically && abs(dx) > abs(dy))) {
                recyclerView.stopScroll()
            }
        }
    }
}
