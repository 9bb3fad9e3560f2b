package com.talnero.minivideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The touch layer over a playing video: a tap, a double tap, a horizontal slide (as a percent of
 * the layer's width) and the release of a touch, each handed to its PressCallback.
 */
public class PressLayout extends FrameLayout {
    private final GestureDetector detector;
    private PressCallback callback;
    private float downX;
    private boolean sliding;

    /** What a press on the layer does; each step does nothing unless overridden. */
    public abstract static class PressCallback {
        public void onSingleClick(View v) {
        }

        public void onDoubleClick(View v) {
        }

        public void onSingleTap() {
        }

        public void onSlide(int progress) {
        }

        public void onSlideEnd() {
        }

        public void onTouch(MotionEvent ev, int action) {
        }

        public void onTouchRelease() {
        }
    }

    public PressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (callback != null) {
                    callback.onSingleClick(PressLayout.this);
                    callback.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (callback != null) {
                    callback.onDoubleClick(PressLayout.this);
                }
                return true;
            }
        });
    }

    public void setCallBack(PressCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (callback == null) {
            return true;
        }
        int action = event.getActionMasked();
        callback.onTouch(event, action);
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            sliding = false;
        } else if (action == MotionEvent.ACTION_MOVE && getWidth() > 0) {
            float dx = event.getX() - downX;
            if (sliding || Math.abs(dx) > getWidth() / 20f) {
                sliding = true;
                callback.onSlide((int) (dx * 100 / getWidth()));
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (sliding) {
                sliding = false;
                callback.onSlideEnd();
            }
            callback.onTouchRelease();
        }
        return true;
    }
}
