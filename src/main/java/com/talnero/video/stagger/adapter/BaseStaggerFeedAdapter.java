/*
 * Maps each card of a staggered video grid to a numeric view type and builds the matching holder.
 * The final getContentItemViewType sends ad cards to ad view types and passes all other cards to
 * the overridable two-argument version. onCreateContentItemViewHolder turns the short and mini
 * poster types into holders and the ad types into ad holders, and returns null otherwise so a
 * subclass can add its own types. Holders that ask for it are stretched across all columns when
 * attached.
 */
package com.talnero.video.stagger.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.BaseAdCardListAdapter;
import com.talnero.base.holder.BaseFooterHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.component.feed.ui.holder.AdItemViewHolder;
import com.talnero.component.feed.ui.holder.FullSpanHolder;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.BaseItem;
import com.talnero.video.feed.holder.VideoFeedFooterHolder;
import com.talnero.video.stagger.viewholder.StaggeredMiniVideoCardHolder;
import com.talnero.video.stagger.viewholder.StaggeredShortVideoCardHolder;

import funu.AdViewTypes;
import funu.FeedLoader;
import funu.ViewTypeRegistry;

public class BaseStaggerFeedAdapter extends BaseAdCardListAdapter {
    protected String mPortal;
    /**
     * These values also appear as literals in the switch and in getContentItemViewType, and the
     * subclass ORs cover style flags into them, so a change must be made everywhere they appear.
     */
    protected final int ITEM_TYPE_SVIDEO_POSTER = 4369;
    protected final int ITEM_TYPE_MINI_VIDEO_POSTER = 8738;
    protected final int ITEM_TYPE_LIVE_POSTER = 17476;

    public BaseStaggerFeedAdapter(RequestManager requestManager, FeedLoader feedLoader) {
        super(requestManager, feedLoader);
        // Puts the ad loader into stagger mode before any holder is created.
        this.mAdRecyclerAdapterLoader.setStaggerMode(true);
    }


    protected BaseRecyclerViewHolder<? extends SZCard> createLiveCardHolder(ViewGroup parent, String portal) {
        return new StaggeredMiniVideoCardHolder(parent, portal, getRequestManager(), this.showMore());
    }


    protected BaseRecyclerViewHolder<? extends SZCard> createMiniVideoCardHolder(ViewGroup parent, String portal) {
        return new StaggeredMiniVideoCardHolder(parent, portal, getRequestManager(), this.showMore());
    }


    protected BaseRecyclerViewHolder<? extends SZCard> createShortVideoCardHolder(ViewGroup parent, String portal) {
        return new StaggeredShortVideoCardHolder(parent, portal, getRequestManager(), this.showMore());
    }


    @Override
    protected final int getContentItemViewType(int pos) {
        SZCard card = this.getItem(pos);
        // This method is final so ad cards always get an ad view type; subclasses customise the
        // two-argument form instead.
        return card instanceof SZAdCard ? this.getAdItemViewType((SZAdCard) card) : this.getContentItemViewType(pos, card);
    }

    public String getPortal() {
        return this.mPortal;
    }


    protected boolean isFullSpan(BaseRecyclerViewHolder holder) {
        return holder instanceof FullSpanHolder && ((FullSpanHolder) holder).needFullSpanInStaggerFeed();
    }


    @Override
    public BaseRecyclerViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateContentItemViewHolder(parent, viewType);
    }

    @Override
    protected BaseRecyclerViewHolder<? extends SZCard> onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 4369:
                return createShortVideoCardHolder(parent, this.mPortal);
            case 8738:
                return createMiniVideoCardHolder(parent, this.mPortal);
            default:
                // Returns null for unknown types instead of a placeholder, so an overriding
                // subclass can run its own switch afterwards.
                return AdViewTypes.isAdViewType(viewType) || viewType == ViewTypeRegistry.getViewType("ad") ?
                        AdItemViewHolder.create(parent, viewType, this.mPortal, true) : null;
        }
    }

    public void setPortal(String portal) {
        this.mPortal = portal;
    }


    @Override
    public BaseFooterHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new VideoFeedFooterHolder(parent, mPortal, getRequestManager());
    }

    @Override
    public final void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Full span is set on attach through StaggeredGridLayoutManager layout params, and params
        // of any other type are left unchanged.
        if (this.isFullSpan(holder)) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }

    }

    protected int getContentItemViewType(int pos, SZCard card) {
        // Only N1_W cards get a poster type: short or long videos give 4369, mini videos give
        // 8738, and anything else, including content that is not an SZItem, gives -1. An N1_W card
        // must be an SZContentCard, or the cast throws.
        if (card.getCardStyle() == SZCard.CardStyle.N1_W) {
            BaseItem item = ((SZContentCard) card).getContentItem();
            if (item instanceof SZItem) {
                SZItem sItem = (SZItem) item;
                if (!sItem.isShortVideo() && !sItem.isLongVideo()) {
                    if (sItem.isMiniVideo()) {
                        return 8738;
                    }
                } else {
                    return 4369;
                }
            }
        }
        return -1;
    }

    /**
     * This flag is passed to every poster holder this class creates, and subclasses can override
     * it.
     */
    protected boolean showMore() {
        return true;
    }
}
