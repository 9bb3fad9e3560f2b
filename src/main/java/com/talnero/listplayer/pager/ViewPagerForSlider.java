package com.talnero.listplayer.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager under a sliding tab strip; swiping between pages can be turned off, leaving the tabs
 * as the only way to change page.
 */
public class ViewPagerForSlider extends ViewPager {
    private boolean enableMoveTouch = true;

    public ViewPagerForSlider(Context context) {
        super(context);
    }

    public ViewPagerForSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableMoveTouch(boolean enable) {
        this.enableMoveTouch = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableMoveTouch && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableMoveTouch && super.onTouchEvent(ev);
    }
}
