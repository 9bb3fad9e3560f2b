/*
 * Rebinds the holder's item view whenever the pager selects a page, first mapping the pager
 * position back to a data position through the holder's adapter.
 */
package com.talnero.base.holder;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final BaseImgPagerHolder holder;

    PageChangeListener(BaseImgPagerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        holder.bindItemView(position, holder.getItem(holder.mAdapter.getPagerPosition(position)));
    }
}
