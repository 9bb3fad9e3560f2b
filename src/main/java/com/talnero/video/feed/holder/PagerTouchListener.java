/*
 * Forwards touches on the attached view straight to the cyclic pager's own touch handling. Any
 * exception from the pager is swallowed, and the touch is reported as not consumed by returning
 * false.
 */
package com.talnero.video.feed.holder;

import android.view.MotionEvent;
import android.view.View;

import com.talnero.base.widget.cyclic.CyclicViewPager;

class PagerTouchListener implements View.OnTouchListener {

    final CommonPagerViewHolder holder;
    final CyclicViewPager pager;

    PagerTouchListener(CommonPagerViewHolder holder, CyclicViewPager pager) {
        this.holder = holder;
        this.pager = pager;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        try {
            return pager.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }
}
