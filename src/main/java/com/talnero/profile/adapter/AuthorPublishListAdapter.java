/*
 * Feed adapter for an author's published videos. It overrides only holder creation in the base
 * stagger adapter: mini and short video cards use the author-specific holders, and the footer is a
 * CommonFooterHolder. All of them share the adapter's RequestManager.
 */
package com.talnero.profile.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseFooterHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.CommonFooterHolder;
import com.talnero.entity.card.SZCard;
import com.talnero.video.stagger.adapter.BaseStaggerFeedAdapter;

import funu.FeedLoader;

public class AuthorPublishListAdapter extends BaseStaggerFeedAdapter {

    public AuthorPublishListAdapter(RequestManager rm, FeedLoader loader) {
        super(rm, loader);
    }


    @Override
    protected BaseRecyclerViewHolder<? extends SZCard> createMiniVideoCardHolder(ViewGroup root, String portal) {
        return new AuthorMiniVideoCardHolder(root, portal, getRequestManager());
    }

    @Override
    protected BaseRecyclerViewHolder<? extends SZCard> createShortVideoCardHolder(ViewGroup root, String portal) {
        return new AuthorShortVideoCardHolder(root, portal, getRequestManager());
    }

    @Override
    public BaseFooterHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new CommonFooterHolder(parent, getRequestManager());
    }


}
