package com.talnero.base.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;

import funu.AdViewTypes;
import funu.FeedLoader;

/**
 * A paged list of cards among which ad cards stand: a subclass names the view types and holders
 * of its content cards, and the ad cards get the ad view type of the list's layout.
 */
public abstract class BaseAdCardListAdapter extends CommonPageAdapter<SZCard> {
    protected final AdRecyclerAdapterLoader mAdRecyclerAdapterLoader = new AdRecyclerAdapterLoader();

    public BaseAdCardListAdapter(RequestManager requestManager, FeedLoader impressionTracker) {
        super(requestManager, impressionTracker);
    }

    /** The view type of the content card at the list position. */
    protected abstract int getContentItemViewType(int position);

    /** The holder of a content card's view type, null for a type the adapter doesn't know. */
    protected abstract BaseRecyclerViewHolder<? extends SZCard> onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    /** The view type of an ad card: the one for the list's layout. */
    protected int getAdItemViewType(SZAdCard card) {
        return AdViewTypes.getViewType(mAdRecyclerAdapterLoader.isStaggerMode());
    }

    @Override
    public int getBasicItemViewType(int position) {
        SZCard card = getItem(position);
        return card instanceof SZAdCard ? getAdItemViewType((SZAdCard) card) : getContentItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public BaseRecyclerViewHolder<SZCard> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return (BaseRecyclerViewHolder<SZCard>) onCreateContentItemViewHolder(parent, viewType);
    }

    /** How the list lays out the ad cards it is given. */
    public static class AdRecyclerAdapterLoader {
        private boolean staggerMode;

        /** Ads laid out in a staggered grid (across all its columns) rather than in a plain list. */
        public void setStaggerMode(boolean staggerMode) {
            this.staggerMode = staggerMode;
        }

        public boolean isStaggerMode() {
            return staggerMode;
        }
    }
}
