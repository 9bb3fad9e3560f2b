/*
 * Staggered search-result feed adapter that adds two card kinds to the base feed: EmptyResultData
 * and RecommendResultData. getContentItemViewType tags them with their own view types,
 * onCreateContentItemViewHolder builds the matching holder, and isFullSpan makes both holders span
 * every column. All other cards go through the base adapter, and footers use CommonFooterHolder.
 */
package com.talnero.search.fragment.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseFooterHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.CommonFooterHolder;
import com.talnero.base.holder.EmptyViewHolder;
import com.talnero.entity.card.SZCard;
import com.talnero.search.fragment.viewholder.SearchResultEmptyViewHolder;
import com.talnero.search.fragment.viewholder.SearchResultRecommendViewHolder;
import com.talnero.video.stagger.adapter.BaseStaggerFeedAdapter;

import funu.EmptyResultData;
import funu.FeedLoader;
import funu.RecommendResultData;

public class SearchStaggerResultAdapter extends BaseStaggerFeedAdapter {
    /**
     * These two values must differ from any view type the base adapter returns, or its cards would
     * be built with the search holders.
     */
    final protected int ITEM_TYPE_EMPTY = 0x4444;
    final protected int ITEM_TYPE_RECOMMEND = 0x8888;

    public SearchStaggerResultAdapter(RequestManager imageRequestManager, FeedLoader loader) {
        super(imageRequestManager, loader);
    }

    @Override
    protected BaseRecyclerViewHolder<? extends SZCard> onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            return new SearchResultEmptyViewHolder(parent, getRequestManager());
        } else if (viewType == ITEM_TYPE_RECOMMEND) {
            return new SearchResultRecommendViewHolder(parent, getRequestManager());
        } else {
            BaseRecyclerViewHolder holder = super.onCreateContentItemViewHolder(parent, viewType);
            // A null from the base factory becomes an empty row, so this method never returns
            // null.
            if (holder == null) {
                return new EmptyViewHolder<>(parent);
            }
            return holder;
        }
    }

    @Override
    protected int getContentItemViewType(int position, SZCard item) {
        if (item instanceof EmptyResultData) {
            return ITEM_TYPE_EMPTY;
        } else if (item instanceof RecommendResultData) {
            return ITEM_TYPE_RECOMMEND;
        } else {
            return super.getContentItemViewType(position, item);
        }
    }

    @Override
    protected boolean isFullSpan(BaseRecyclerViewHolder holder) {
        // Both search rows span all columns instead of sitting in one cell of the staggered grid.
        if (holder instanceof SearchResultEmptyViewHolder
                || holder instanceof SearchResultRecommendViewHolder) {
            return true;
        } else {
            return super.isFullSpan(holder);
        }
    }

    @Override
    public BaseFooterHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new CommonFooterHolder(parent, getRequestManager());
    }
}
