/*
 * CoordinatorLayout that tells one optional listener about the start of each touch gesture before
 * normal dispatch. dispatchTouchEvent reports the ACTION_DOWN and then always passes the event on,
 * so the listener can observe touches but cannot consume or block them. The layout and measure
 * overrides only delegate.
 */
package com.renvelix.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CustomCoordinatorLayout extends CoordinatorLayout {

    private OnTouchDownListener mTouchDownListener;

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // getActionMasked strips the pointer index, so a first finger matches ACTION_DOWN. Extra
        // fingers arrive as ACTION_POINTER_DOWN and are not reported.
        if (action == MotionEvent.ACTION_DOWN && mTouchDownListener != null) {
            mTouchDownListener.onTouchDown(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnTouchDownListener(OnTouchDownListener listener) {
        this.mTouchDownListener = listener;
    }

    public interface OnTouchDownListener {
        void onTouchDown(MotionEvent event);
    }

}
