package com.talnero.base.adapter;

import android.view.View;

/**
 * A pager page's click, reported to the adapter's listener with the page's position and item.
 */
class PagerItemClickListener implements View.OnClickListener {
    private final BaseViewPagerAdapter adapter;
    private final int position;

    PagerItemClickListener(BaseViewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        if (adapter.mPagerClickListener != null) {
            adapter.mPagerClickListener.onItemClick(position, adapter.getItem(position));
        }
    }
}
