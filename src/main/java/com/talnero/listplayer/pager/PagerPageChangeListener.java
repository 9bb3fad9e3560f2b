/*
 * The internal listener that CustomViewPager hands to ViewPager. Each callback first runs the base
 * handling, then reads the pager's mOnPageChangeListener at call time and passes the same
 * arguments on if one is set. Because the field is read on every event, a listener swapped in
 * later takes effect on the next event.
 */
package com.talnero.listplayer.pager;

import androidx.viewpager.widget.ViewPager;

class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CustomViewPager pager;

    PagerPageChangeListener(CustomViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        ViewPager.OnPageChangeListener onPageChangeListener = pager.mOnPageChangeListener;
        if ((onPageChangeListener != null)) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        ViewPager.OnPageChangeListener onPageChangeListener = pager.mOnPageChangeListener;
        if ((onPageChangeListener != null)) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        // The position is stored on the pager before forwarding, so the external listener already
        // sees the updated mCurrentItem.
        pager.mCurrentItem = position;
        ViewPager.OnPageChangeListener onPageChangeListener = pager.mOnPageChangeListener;
        if ((onPageChangeListener != null)) {
            onPageChangeListener.onPageSelected(position);
        }
    }
}
