/*
 * A ViewPager whose user swiping can be turned off with setNoScroll, while page changes made in
 * code keep working. When the flag is set, both touch hooks return false, so the pager neither
 * takes drags away from its children nor consumes touches itself. The scrollTo and setCurrentItem
 * overrides only pass their arguments to ViewPager.
 */
package com.talnero.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;
    public NoScrollViewPager(Context context) {
        super(context);
    }

    /**
     * Returns the same flag as isForbidScroll.
     */
    public boolean ifForbidScroll() {
        return noScroll;
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(noScroll) {
            // Returning false leaves the event unconsumed, so it goes back to the parent and no
            // page drag starts.
            return false;
        }
        else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(noScroll) {
            // Not intercepting lets child views receive the whole gesture even when it is a
            // horizontal drag.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public boolean isForbidScroll() {
        return noScroll;
    }
}
