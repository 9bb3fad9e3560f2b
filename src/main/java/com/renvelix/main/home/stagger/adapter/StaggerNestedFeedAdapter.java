/*
 * Feed adapter that builds a HeaderErrorViewHolder for every header view type. It makes those
 * holders span the full grid width, in addition to whatever holders the base adapter already
 * treats as full-span.
 */
package com.renvelix.main.home.stagger.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.video.stagger.adapter.StaggerFeedAdapter;

import funu.FeedLoader;

public class StaggerNestedFeedAdapter extends StaggerFeedAdapter {

    public StaggerNestedFeedAdapter(RequestManager requestManager, FeedLoader feedLoader) {
        super(requestManager, feedLoader);
    }

    @Override
    protected boolean isFullSpan(BaseRecyclerViewHolder holder) {
        return super.isFullSpan(holder) || (holder instanceof HeaderErrorViewHolder);
    }

    @Override
    public BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerViewType) {
        return new HeaderErrorViewHolder(parent);
    }
}
