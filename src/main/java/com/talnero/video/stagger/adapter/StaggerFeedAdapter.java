/*
 * Extends the staggered adapter with activity and banner cards and with cover-style variants of
 * the poster types. A content view type is the base poster type ORed with a cover style flag,
 * chosen from the item's cover style and whether its cover is landscape or portrait.
 * onCreateContentItemViewHolder lets the base class resolve the type first, then maps the combined
 * values to holders and gives an empty holder for anything unknown. Banner holders are also laid
 * out across all columns.
 */
package com.talnero.video.stagger.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseFooterHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.EmptyViewHolder;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.CoverStyle;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.ActivityItem;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.BaseItem;
import com.talnero.video.feed.holder.VideoFeedFooterHolder;
import com.talnero.video.stagger.viewholder.StaggerHomeBannerViewHolder;
import com.talnero.video.stagger.viewholder.StaggeredActivityHolder;
import com.talnero.video.stagger.viewholder.adtest.BaseHStaggerCardHolder;
import com.talnero.video.stagger.viewholder.adtest.BaseLiveHStaggerCardHolder;
import com.talnero.video.stagger.viewholder.adtest.HStaggerWithTitleCardHolder;
import com.talnero.video.stagger.viewholder.adtest.LiveHStaggerWithTitleCardHolder;
import com.talnero.video.stagger.viewholder.adtest.StaggerMiniVideoCardWithLabelHolder;
import com.talnero.video.stagger.viewholder.adtest.StaggerMiniVideoVGaussTitleViewHolder;
import com.talnero.video.stagger.viewholder.adtest.StaggerSVideoCardWithLabelHolder;
import com.talnero.video.stagger.viewholder.adtest.StaggerShortVideoVGaussTitleViewHolder;
import com.talnero.video.stagger.viewholder.adtest.StaggerVideoCardWithLabelHolder;

import funu.FeedLoader;

public class StaggerFeedAdapter extends BaseStaggerFeedAdapter {
    /**
     * These flag values are powers of two so they can be ORed into the base types, and the
     * literals used below must match them.
     */
    private final int ITEM_TYPE_H5_ACTIVITY = 2;
    private final int ITEM_TYPE_HOME_BANNER = 4;
    private final int ITEM_TYPE_V_GAUSS_TITLE = 8;
    private final int ITEM_TYPE_H_ALL = 16;
    private final int ITEM_TYPE_H_RM_TITLE = 32;
    private final int ITEM_TYPE_H_TITLE = 64;
    private final int ITEM_TYPE_LIVE_H_RM_TITLE = 128;
    private final int ITEM_TYPE_LIVE_H_TITLE = 256;


    public StaggerFeedAdapter(RequestManager requestManager, FeedLoader feedLoader) {
        super(requestManager, feedLoader);
        this.mAdRecyclerAdapterLoader.setStaggerMode(true);
    }


    private BaseRecyclerViewHolder<? extends SZCard> createLivePosterHRMTitle(ViewGroup parent, RequestManager manager, String portal) {
        return new BaseLiveHStaggerCardHolder(parent, portal, manager);
    }


    private BaseRecyclerViewHolder<? extends SZCard> createLivePosterHTitle(ViewGroup parent, RequestManager manager, String portal) {
        return new LiveHStaggerWithTitleCardHolder(parent, portal, manager);
    }

    /**
     * The short and mini variants of each style build the same holder class; only the
     * V_GAUSS_TITLE variants differ by video kind.
     */
    private BaseRecyclerViewHolder<? extends SZCard> createSMiniPosterHAll(ViewGroup parent, RequestManager manager, String portal) {
        return new StaggerVideoCardWithLabelHolder(parent, portal, manager, true);
    }

    private BaseRecyclerViewHolder<? extends SZCard> createSMiniPosterHRMTitle(ViewGroup parent, RequestManager manager, String portal) {
        return new BaseHStaggerCardHolder(parent, portal, manager);
    }

    private BaseRecyclerViewHolder<? extends SZCard> createSMiniPosterHTitle(ViewGroup parent, RequestManager manager, String portal) {
        return new HStaggerWithTitleCardHolder(parent, portal, manager);
    }

    private BaseRecyclerViewHolder<? extends SZCard> createSMiniPosterVGaussTitle(ViewGroup parent, RequestManager manager, String portal) {
        // The V_GAUSS_TITLE holders take the request manager before the portal, unlike the other
        // factories.
        return new StaggerMiniVideoVGaussTitleViewHolder(parent, manager, portal);
    }

    private BaseRecyclerViewHolder<? extends SZCard> createSVideoPosterHAll(ViewGroup parent, RequestManager manager, String portal) {
        return new StaggerVideoCardWithLabelHolder(parent, portal, manager, true);
    }

    private BaseRecyclerViewHolder<? extends SZCard> createSVideoPosterHRMTitle(ViewGroup parent, RequestManager manager, String portal) {
        return new BaseHStaggerCardHolder(parent, portal, manager);
    }


    private BaseRecyclerViewHolder<? extends SZCard> createSVideoPosterHTitle(ViewGroup parent, RequestManager manager, String portal) {
        return new HStaggerWithTitleCardHolder(parent, portal, manager);
    }

    private BaseRecyclerViewHolder<? extends SZCard> createSVideoPosterVGaussTitle(ViewGroup parent, RequestManager manager, String portal) {
        return new StaggerShortVideoVGaussTitleViewHolder(parent, manager, portal);
    }

    // Live posters use the H_RM_TITLE layout only for landscape covers, otherwise H_TITLE.
    private int getLiveItemTypeByCoverStyle(int baseType, CoverStyle coverStyle, int width, int height) {
        // For example, an H_RM_TITLE live item with a 1280x720 cover gives 17476 | 128 = 17604. A
        // portrait or square cover, or any other style, gives 17476 | 256 = 17732.
        return CoverStyle.H_RM_TITLE == coverStyle && width > height ?
                baseType | 128 : baseType | 256;
    }

    // Adds the cover style flag to the base poster type; horizontal styles need a landscape cover,
    // V_GAUSS_TITLE a portrait one.
    private int getVideoItemTypeByCoverStyle(int baseType, CoverStyle coverStyle, int width, int height) {
        // Checks run in order and only the first match adds a flag. A square cover never matches,
        // and a style whose orientation does not fit leaves the base type unchanged. Some flags
        // overlap bits already set in the base types, so 4369 | 16 stays 4369 and 8738 | 32 stays
        // 8738. For example, a short video with V_GAUSS_TITLE and a 720x1280 cover gives 4369 | 8
        // = 4377.
        if (CoverStyle.V_GAUSS_TITLE == coverStyle && height > width) {
            return baseType | 8;
        } else if (CoverStyle.H_ALL == coverStyle && width > height) {
            return baseType | 16;
        } else if (CoverStyle.H_RM_TITLE == coverStyle && width > height) {
            return baseType | 32;
        } else {
            return CoverStyle.H_TITLE == coverStyle && width > height ? baseType | 64 : baseType;
        }
    }

    /**
     * Overrides the factories the base switch calls, so the plain short and mini poster types get
     * the holders with labels.
     */
    @Override
    protected BaseRecyclerViewHolder<? extends SZCard> createMiniVideoCardHolder(ViewGroup parent, String portal) {
        return new StaggerMiniVideoCardWithLabelHolder(parent, portal, getRequestManager(), this.showMore());
    }

    @Override
    protected BaseRecyclerViewHolder<? extends SZCard> createShortVideoCardHolder(ViewGroup parent, String portal) {
        return new StaggerSVideoCardWithLabelHolder(parent, portal, this.getRequestManager(), this.showMore());
    }

    @Override
    protected int getContentItemViewType(int pos, SZCard card) {
        // Ad cards are handled here too, so this method returns their ad view type wherever it is
        // called from.
        if (card instanceof SZAdCard) {
            return getAdItemViewType((SZAdCard) card);
        } else {
            SZCard.CardStyle style = card.getCardStyle();
            if (style == SZCard.CardStyle.N1_W) {
                // An N1_W card must be an SZContentCard, or this cast throws.
                BaseItem item = ((SZContentCard) card).getContentItem();
                if (item instanceof ActivityItem) {
                    return 2;
                } else if (item instanceof SZItem) {
                    SZItem sItem = (SZItem) item;
                    CoverStyle coverStyle = sItem.getCoverStyle();
                    // Kinds are checked in the order short, mini, live, so an item reporting more
                    // than one takes the first. Long videos, which the base class maps to 4369,
                    // fall to -1 here.
                    if (sItem.isShortVideo()) {
                        return this.getVideoItemTypeByCoverStyle(4369, coverStyle, sItem.getCoverWidth(), sItem.getCoverHeight());
                    } else if (sItem.isMiniVideo()) {
                        return this.getVideoItemTypeByCoverStyle(8738, coverStyle, sItem.getCoverWidth(), sItem.getCoverHeight());
                    } else if (sItem.isLive()) {
                        return this.getLiveItemTypeByCoverStyle(17476, coverStyle, sItem.getCoverWidth(), sItem.getCoverHeight());
                    } else {
                        return -1;
                    }
                } else {
                    return -1;
                }
            } else if (style == SZCard.CardStyle.BAN_4_1) {
                // BAN_4_1 cards always map to the banner type, whatever their items.
                return 4;
            } else {
                return -1;
            }
        }
    }

    @Override
    protected boolean isFullSpan(BaseRecyclerViewHolder holder) {
        boolean isFullSpan = super.isFullSpan(holder);
        // A holder is full span when the base rule says so or when it is a home banner.
        return !isFullSpan ? holder instanceof StaggerHomeBannerViewHolder : isFullSpan;
    }

    // View types are a base poster type combined with a cover style flag.
    @Override
    protected BaseRecyclerViewHolder<? extends SZCard> onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // The base switch runs first. So 4369 and 8738, which include H_ALL short videos and
        // H_RM_TITLE mini videos whose flags leave the type unchanged, get the label holders from
        // the overridden factories, and ad types get ad holders.
        BaseRecyclerViewHolder holder = super.onCreateContentItemViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        } else {
            // Maps each combined type to its holder; for example, 4401 is a short video with
            // H_RM_TITLE and 17732 is a live poster with H_TITLE. Any value not listed gets an
            // EmptyViewHolder rather than null.
            switch (viewType) {
                case 2:
                    return new StaggeredActivityHolder(parent, this.mPortal, this.getRequestManager());
                case 4:
                    return new StaggerHomeBannerViewHolder(parent, this.getRequestManager(), this.mPortal);
                case 4369:
                    return this.createSVideoPosterHAll(parent, this.getRequestManager(), this.mPortal);
                case 4377:
                    return this.createSVideoPosterVGaussTitle(parent, this.getRequestManager(), this.mPortal);
                case 4401:
                    return this.createSVideoPosterHRMTitle(parent, this.getRequestManager(), this.mPortal);
                case 4433:
                    return this.createSVideoPosterHTitle(parent, this.getRequestManager(), this.mPortal);
                case 8738:
                    return this.createSMiniPosterHRMTitle(parent, this.getRequestManager(), this.mPortal);
                case 8746:
                    return this.createSMiniPosterVGaussTitle(parent, this.getRequestManager(), this.mPortal);
                case 8754:
                    return this.createSMiniPosterHAll(parent, this.getRequestManager(), this.mPortal);
                case 8802:
                    return this.createSMiniPosterHTitle(parent, this.getRequestManager(), this.mPortal);
                case 17604:
                    return this.createLivePosterHRMTitle(parent, this.getRequestManager(), this.mPortal);
                case 17732:
                    return this.createLivePosterHTitle(parent, this.getRequestManager(), this.mPortal);
                default:
                    return new EmptyViewHolder(parent);
            }
        }
    }

    @Override
    public BaseFooterHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new VideoFeedFooterHolder(parent, this.mPortal, this.getRequestManager());
    }
}
