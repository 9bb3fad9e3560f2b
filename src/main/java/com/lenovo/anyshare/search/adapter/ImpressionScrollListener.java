/*
 * Scroll listener that reports scrolling to the adapter's impression tracker. Any state change
 * marks the tracker as scrolled, and reaching idle also calls onScrollIdle. It reads the tracker
 * from the adapter on every call, so a tracker set after attach is still picked up.
 */
package com.lenovo.anyshare.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

import funu.FeedLoader;

class ImpressionScrollListener extends RecyclerView.OnScrollListener {

    final BaseSearchLocalAdapter adapter;

    ImpressionScrollListener(BaseSearchLocalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        FeedLoader tracker = adapter.mImpressionTracker;
        if (tracker != null) {
            tracker.setScrolled(true);
            // 0 is RecyclerView.SCROLL_STATE_IDLE.
            if (newState == 0) {
                adapter.mImpressionTracker.onScrollIdle();
            }
        }
    }
}
