/*
 * Nested feed adapter whose footer, for any footer view type, is a new CommonFooterHolder built
 * with the adapter's Glide request manager. Headers and span rules come unchanged from
 * StaggerNestedFeedAdapter.
 */
package com.renvelix.main.home.stagger.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseFooterHolder;
import com.talnero.base.holder.CommonFooterHolder;

import funu.FeedLoader;

public class TopListStaggerFeedAdapter extends StaggerNestedFeedAdapter {

    public TopListStaggerFeedAdapter(RequestManager requestManager, FeedLoader feedLoader) {
        super(requestManager, feedLoader);
    }

    @Override
    public BaseFooterHolder onCreateFooterViewHolder(final ViewGroup parent, int footerViewType) {
        CommonFooterHolder holder = new CommonFooterHolder(parent, getRequestManager());
        return holder;
    }
}
