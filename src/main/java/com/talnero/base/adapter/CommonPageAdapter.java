package com.talnero.base.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.CommonFooterHolder;
import com.talnero.base.holder.EmptyViewHolder;

import funu.FeedLoader;

/**
 * The paged list's adapter: items, an optional header (empty unless a subclass makes one) and the
 * common footer that shows loading, retry and the end of the list.
 */
public abstract class CommonPageAdapter<T> extends HeaderFooterRecyclerAdapter<T, Integer> {
    public CommonPageAdapter() {
    }

    public CommonPageAdapter(RequestManager requestManager, FeedLoader impressionTracker) {
        super(requestManager, impressionTracker);
    }

    @Override
    public BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new EmptyViewHolder<Object>(parent);
    }

    @Override
    public BaseRecyclerViewHolder<Integer> onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new CommonFooterHolder(parent, getRequestManager());
    }

    /** The footer shows that the next page is loading. */
    public void setFooterLoadingState() {
        setFooterData(CommonFooterHolder.STATE_LOADING);
    }

    /** The footer offers to try the failed page again. */
    public void setFooterRetryState() {
        setFooterData(CommonFooterHolder.STATE_RETRY);
    }
}
