/*
 * Once a scroll settles to idle, hands the pager's current item to its adjustCurrentItem with
 * false; other scroll callbacks keep the default behavior.
 */
package com.talnero.ads.ui.view.circlepager;

import com.talnero.base.widget.cyclic.CyclicViewPager;
import androidx.viewpager.widget.ViewPager;

class CyclicPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CyclicViewPager pager;

    CyclicPageChangeListener(CyclicViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            pager.adjustCurrentItem(pager.getCurrentItem(), false);
        }
    }
}
