package com.talnero.hashtag.subscribe.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.EmptyViewHolder;
import com.talnero.entity.card.SZCard;
import com.talnero.hashtag.subscribe.viewholder.HashTagDividerViewHolder;
import com.talnero.hashtag.subscribe.viewholder.HashTagHotRecViewHolder;
import com.talnero.hashtag.subscribe.viewholder.HashTagSubscribedViewHolder;
import com.talnero.hashtag.subscribe.viewholder.HashTagUnSubscribeViewHolder;

import funu.DividerData;
import funu.FeedLoader;
import funu.FirstCard;
import funu.HashTagData;

/**
 * Rows of the hashtag subscribe list: the subscribed hashtags, the divider under them, the head of
 * the recommended ones and the recommended hashtags. Other cards take a blank row.
 */
public class HashTagSubscribeAdapter extends CommonPageAdapter<SZCard> {
    private static final int TYPE_SUBSCRIBED = 1;
    private static final int TYPE_RECOMMEND = 2;
    private static final int TYPE_DIVIDER = 3;
    private static final int TYPE_RECOMMEND_HEAD = 4;

    public HashTagSubscribeAdapter(RequestManager requestManager, FeedLoader impressionTracker) {
        super(requestManager, impressionTracker);
    }

    @Override
    public int getBasicItemViewType(int position) {
        SZCard card = getItem(position);
        if (card instanceof HashTagData) {
            return ((HashTagData) card).isRecommend() ? TYPE_RECOMMEND : TYPE_SUBSCRIBED;
        }
        if (card instanceof FirstCard) {
            return TYPE_DIVIDER;
        }
        return card instanceof DividerData ? TYPE_RECOMMEND_HEAD : 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SUBSCRIBED:
                return new HashTagSubscribedViewHolder(parent, getRequestManager());
            case TYPE_RECOMMEND:
                return new HashTagUnSubscribeViewHolder(parent, getRequestManager());
            case TYPE_DIVIDER:
                return new HashTagDividerViewHolder(parent, getRequestManager());
            case TYPE_RECOMMEND_HEAD:
                return new HashTagHotRecViewHolder(parent, getRequestManager());
            default:
                return new EmptyViewHolder(parent);
        }
    }
}
