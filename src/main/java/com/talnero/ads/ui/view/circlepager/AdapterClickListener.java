/*
 * Click handler bound to one pager page that passes the captured position, and the adapter's item
 * there (null if out of range), to the adapter's pager click listener.
 */
package com.talnero.ads.ui.view.circlepager;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {
    final BaseViewPagerAdapter adapter;
    final int position;

    AdapterClickListener(BaseViewPagerAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        adapter.mPagerClickListener.onItemClick(position, adapter.getItem(position));
    }
}
