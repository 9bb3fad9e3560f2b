package com.renvelix.main.pc.navigation.holder;

import android.view.MotionEvent;
import android.view.View;

import com.talnero.base.widget.cyclic.CyclicViewPager;

class PagerTouchListener implements View.OnTouchListener {
    final CyclicViewPager pager;
    final MineBannerViewHolder holder;

    PagerTouchListener(MineBannerViewHolder holder, CyclicViewPager pager) {
        this.holder = holder;
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            return this.pager.onTouchEvent(motionEvent);
        } catch (Exception unused) {
            return false;
        }
    }
}
