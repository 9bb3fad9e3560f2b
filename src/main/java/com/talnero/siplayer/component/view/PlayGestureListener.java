/*
 * Turns touches on a PlayGestureDetectorCoverView into GestureEvent updates passed to the view's
 * notify methods. onDown starts each gesture with a fresh GestureEvent unless the touch is near an
 * edge. onScroll fixes the direction on its first call and reports percentage offsets. The tap
 * callbacks set the event type before notifying. Types used: 0 single tap, 1 double tap, 4
 * horizontal scroll, -1 vertical scroll.
 */
package com.talnero.siplayer.component.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.talnero.core.Logger;

import funu.GestureEvent;

import video.watchit.R;

class PlayGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PlayGestureDetectorCoverView coverView;

    private boolean firstScroll;

    //滑动过程中记录上次触发的值
    private int lastScrollValue;

    //判断这个touch事件是否是横向移动
    private boolean horizontalScroll;

    PlayGestureListener(PlayGestureDetectorCoverView coverView) {
        this.coverView = coverView;
    }

    @Override  // android.view.GestureDetector$SimpleOnGestureListener, android.view.GestureDetector$OnDoubleTapListener
    public boolean onDoubleTap(MotionEvent motionEvent) {
        Logger.log(this.coverView.tag,
                "onDoubleTap: " + motionEvent.getAction());
        // The type is set even when gestures are disabled, and the double tap is consumed either
        // way.
        this.coverView.gestureEvent.type = 1;
        if (this.coverView.gestureEnabled) {
            PlayGestureDetectorCoverView view = this.coverView;
            view.notifyTap(view.gestureEvent, motionEvent);
            return true;
        }
        return true;
    }

    @Override  // android.view.GestureDetector$SimpleOnGestureListener, android.view.GestureDetector$OnGestureListener
    public boolean onDown(MotionEvent event) {
        int edgeLimit = this.coverView.getContext().getResources().getDimensionPixelSize(R.dimen.a6u);
        // Touches within edgeLimit pixels of any edge are refused. For a 1080-pixel-wide view and
        // a limit of 30, x = 1060 gives 20 ≤ 30 and is refused.
        if (Math.abs(this.coverView.getMeasuredWidth() - event.getX()) <= edgeLimit
                || Math.abs(event.getX()) <= edgeLimit
                || Math.abs(this.coverView.getMeasuredHeight() - event.getY()) <= edgeLimit
                || Math.abs(event.getY()) <= edgeLimit) {
            return false;
        }
        this.firstScroll = true;
        this.lastScrollValue = 0;
        this.coverView.gestureEvent = new GestureEvent();
        PlayGestureDetectorCoverView view = this.coverView;
        view.notifyDown(view.gestureEvent);
        return true;
    }

    @Override  // android.view.GestureDetector$SimpleOnGestureListener, android.view.GestureDetector$OnGestureListener
    public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
        if (motionEvent1 != null && motionEvent2 != null && this.coverView.gestureEvent != null) {
            float startX = motionEvent1.getX();
            float xOffset = startX - motionEvent2.getX();
            float startY = motionEvent1.getY();
            float yOffset = startY - motionEvent2.getY();
            if (this.firstScroll) {
                // The direction comes from the first scroll step only; equal distances count as
                // horizontal.
                this.horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                this.firstScroll = false;
                if (this.coverView.gestureListener != null) {
                    this.coverView.gestureListener.onScrollStart();
                }
            }
            if (this.horizontalScroll) {
                this.coverView.getParent().requestDisallowInterceptTouchEvent(this.coverView.shouldBlockParentIntercept());
                // -xOffset is the current x minus the start x, so dragging right by 270 pixels on
                // a 1080-pixel view gives 25. Leftward drags give negative values.
                this.coverView.gestureEvent.value = (int) (((-xOffset) / this.coverView.getMeasuredWidth()) * 100.0f);
                this.coverView.gestureEvent.type = 4;
            } else {
                this.coverView.getParent().requestDisallowInterceptTouchEvent(false);
                // yOffset is the start y minus the current y, so an upward drag is positive: 480
                // pixels up on a 1920-pixel view gives 25.
                this.coverView.gestureEvent.value = (int) ((yOffset / this.coverView.getMeasuredHeight()) * 100.0f);
                this.coverView.gestureEvent.type = -1;
            }
            boolean isValidScroll = false;
            // The int cast truncates, so moves under one percent leave the value unchanged and are
            // not reported. Because onDown resets lastScrollValue to 0, a value of 0 right after
            // onDown is not reported.
            if (this.lastScrollValue != this.coverView.gestureEvent.value && this.coverView.gestureEnabled) {
                PlayGestureDetectorCoverView view = this.coverView;
                view.notifyScroll(view.gestureEvent);
                isValidScroll = true;
            }
            this.lastScrollValue = this.coverView.gestureEvent.value;
            return isValidScroll;
        } else {
            return super.onScroll(motionEvent1, motionEvent2, distanceX, distanceY);
        }
    }

    @Override  // android.view.GestureDetector$SimpleOnGestureListener, android.view.GestureDetector$OnDoubleTapListener
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (this.coverView.gestureEvent != null) {
            // Unlike onDoubleTap, this path notifies without consulting gestureEnabled. It returns
            // false when onDown started no gesture.
            this.coverView.gestureEvent.type = 0;
            PlayGestureDetectorCoverView view = this.coverView;
            view.notifyTap(view.gestureEvent, motionEvent);
            return true;
        }
        return false;
    }
}
