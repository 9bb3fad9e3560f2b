/*
 * Passes each scroll-state change and scroll offset from the RecyclerView on to the shared
 * ListScrollObserver singleton, after the base listener has handled it. The fragment is stored,
 * but neither callback reads it.
 */
package com.talnero.video.feed.base;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.util.ListScrollObserver;

class FeedScrollListener extends RecyclerView.OnScrollListener {

    final BaseAdCardListFragment fragment;

    FeedScrollListener(BaseAdCardListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ListScrollObserver.getInstance().onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ListScrollObserver.getInstance().onScrolled(recyclerView, dx, dy);
    }
}
