/*
 * Waits until the pager is idle, then passes its current item to adjustCurrentItem with false. No
 * adjustment is asked for while dragging or settling.
 */
package com.talnero.base.widget.cyclic;

import androidx.viewpager.widget.ViewPager;

class CyclicPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final CyclicViewPager pager;

    CyclicPageChangeListener(CyclicViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        pager.adjustCurrentItem(pager.getCurrentItem(), false);
    }
}
