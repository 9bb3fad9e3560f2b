/*
 * Observer placed on the pager's adapter that holds the owning pager; its change callback only
 * runs the base handling.
 */
package com.talnero.listplayer.pager;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {
    final CustomViewPager pager;

    PagerDataSetObserver(CustomViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        super.onChanged();
    }
}
