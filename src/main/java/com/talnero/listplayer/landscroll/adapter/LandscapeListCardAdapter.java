/*
 * Paged adapter for cards in the landscape list. Content cards get a
 * LandscapeItemContentCardViewHolder, and all other cards get an EmptyViewHolder. Status changes
 * pass through the base adapter and are then forwarded only to content card holders.
 */
package com.talnero.listplayer.landscroll.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.EmptyViewHolder;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;

import funu.FeedLoader;

import java.util.List;

public class LandscapeListCardAdapter extends CommonPageAdapter<SZCard> {

    public LandscapeListCardAdapter(RequestManager imageRequestManager, FeedLoader feedLoader) {
        super(imageRequestManager, feedLoader);
    }

    @Override
    public int getBasicItemViewType(int i) {
        // For example, a content card at position 3 gives type 17, while any other card gives 0
        // and falls to the default branch below.
        return (getItem(i) instanceof SZContentCard) ? 17 : 0;
    }

    @Override
    public BaseRecyclerViewHolder<SZCard> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 17:
                return new LandscapeItemContentCardViewHolder(parent, getRequestManager());
            default:
                return new EmptyViewHolder<>(parent);
        }
    }

    @Override
    protected void onViewStatusChanged(BaseRecyclerViewHolder<SZCard> baseRecyclerViewHolder, int i, List list) {
        super.onViewStatusChanged(baseRecyclerViewHolder, i, list);
        // EmptyViewHolder instances get only the base handling, because they have no title bar to
        // hide.
        if (baseRecyclerViewHolder instanceof LandscapeItemContentCardViewHolder) {
            ((LandscapeItemContentCardViewHolder) baseRecyclerViewHolder).onViewStatusChanged(i, list);
        }
    }

}
