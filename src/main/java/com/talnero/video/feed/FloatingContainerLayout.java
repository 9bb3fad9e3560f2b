package com.talnero.video.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The layer that FloatingPlayerHelper floats a player in, over the visible part of a scrolling
 * list (the helper lays it out on each frame). A touch that the player does not take goes on to
 * the list, so the list still scrolls under the player.
 */
public class FloatingContainerLayout extends FrameLayout {
    private View scrollView;

    public FloatingContainerLayout(Context context) {
        super(context);
    }

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (scrollView != null && scrollView.dispatchTouchEvent(event)) || super.onTouchEvent(event);
    }
}
