package com.talnero.minivideo.adapter.ad;

import android.content.Context;
import android.view.LayoutInflater;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;
import com.talnero.minivideo.adapter.FeedPagerAdapter;
import com.talnero.minivideo.adapter.base.BaseItemHolder;

/**
 * The pager's cards with the ads among them: an ad card is a page of its own type (2), shown by
 * the own network's detail ad page; a video card is type 1, whose holder a subclass gives.
 */
public abstract class FeedPageAdAdapter extends FeedPagerAdapter {
    protected static final int TYPE_AD = 2;

    public FeedPageAdAdapter(RequestManager requestManager, Context context, LayoutInflater inflater) {
        super(requestManager, context, inflater);
    }

    @Override
    protected int getFeedItemType(SZCard item) {
        return item instanceof SZAdCard ? TYPE_AD : super.getFeedItemType(item);
    }

    /** The ad page's holder; null for the other types, whose holders the subclass gives. */
    @Override
    protected BaseItemHolder<SZCard> createFeedViewHolder(int viewType) {
        return viewType == TYPE_AD ? new DetailHonorViewHolder(mInflater, mRequestManager) : null;
    }
}
