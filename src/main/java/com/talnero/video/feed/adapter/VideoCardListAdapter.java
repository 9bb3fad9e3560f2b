/*
 * Picks a view type and holder for each feed card, keeps track of bound holders that can
 * auto-scroll, and handles download-status payloads on video poster holders.
 * getContentItemViewType classifies a card from its style and content item, and
 * onCreateContentItemViewHolder turns that id into a holder; any id it does not match gets an
 * EmptyViewHolder. Bound AutoScrollable holders are kept in one list, added on bind and removed on
 * recycle, and startAutoScroll and stopAutoScroll pass the call on to each listed holder. The
 * portal given to the constructor is passed to the holders and to the footer.
 */
package com.talnero.video.feed.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.BaseAdCardListAdapter;
import com.talnero.base.holder.BaseFooterHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.EmptyViewHolder;
import com.talnero.base.widget.cyclic.AutoScrollable;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.ActivityItem;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.entity.item.innernal.BaseItem;
import com.talnero.video.feed.holder.BaseVideoPosterViewHolder;
import com.talnero.video.feed.holder.FeedActivityViewHolder;
import com.talnero.video.feed.holder.FeedHomeBannerViewHolder;
import com.talnero.video.feed.holder.FeedVideoCardViewHolder;
import com.talnero.video.feed.holder.FeedVideoCardWithAuthorViewHolder;
import com.talnero.video.feed.holder.VideoFeedFooterHolder;

import funu.FeedLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoCardListAdapter extends BaseAdCardListAdapter implements AutoScrollable {
    /**
     * View-type ids returned by getContentItemViewType and matched in
     * onCreateContentItemViewHolder; the with-author id is chosen only when the video item has a
     * subscription account with a non-empty id.
     */
    private final int ITEM_TYPE_SVIDEO_POSTER = 2001;
    private final int ITEM_TYPE_SVIDEO_POSTER_WITH_AUTHOR = 2002;

    /**
     * Protected, so subclasses can compare against the banner and activity ids.
     */
    protected final int ITEM_TYPE_HOME_BANNER = 3001;
    protected final int ITEM_TYPE_H5_ACTIVITY = 3002;

    /**
     * Holders that are bound and not yet recycled and that implement AutoScrollable; filled in
     * onBindBasicItemView, pruned in onViewRecycled, and walked by startAutoScroll and
     * stopAutoScroll.
     */
    private final List<AutoScrollable> mAutoScrollViewPagers = new ArrayList<>();
    protected String mPortal;

    public VideoCardListAdapter(RequestManager requestManager,
                           FeedLoader imageLoader, String portal) {
        super(requestManager, imageLoader);
        mPortal = portal;
    }

    /**
     * Overridable factory for the plain poster type; it takes its portal from getContextPortal, so
     * a subclass that overrides that method changes what poster holders get, while banner and
     * footer holders read mPortal directly.
     */
    protected BaseRecyclerViewHolder createSVideoCardPosterViewHolder(ViewGroup parent) {
        return new FeedVideoCardViewHolder(parent, getContextPortal(), getRequestManager(), getImpressionTracker());
    }

    protected BaseRecyclerViewHolder createSVideoCardPosterViewHolderWithAuthor(ViewGroup parent) {
        return new FeedVideoCardWithAuthorViewHolder(parent, getContextPortal(), getRequestManager(), getImpressionTracker());
    }

    /** The portal that the cards' holders report and open their pages with. */
    protected String getContextPortal() {
        return mPortal;
    }

    @Override
    protected int getContentItemViewType(int position) {
        SZCard szCard = getItem(position);
        SZCard.CardStyle style = szCard.getStyle();

        if (szCard instanceof SZContentCard) {
            SZContentCard szContentCard = (SZContentCard) szCard;
            BaseItem baseItem = szContentCard.getContentItem();

            // Banner style is tested first, so a BAN_4_1 card whose content is an ActivityItem
            // still maps to ITEM_TYPE_HOME_BANNER.
            if (style == SZCard.CardStyle.BAN_4_1) {
                return ITEM_TYPE_HOME_BANNER;
            } else if (baseItem instanceof ActivityItem) {
                return ITEM_TYPE_H5_ACTIVITY;
            } else {
                BaseItem szContentCardItem = szContentCard.getContentItem();
                if (szContentCardItem instanceof SZItem) {
                    SZItem item = (SZItem) szContentCardItem;
                    // Only short or long video SZItems get a poster type; any other SZItem falls
                    // through to -1.
                    if (item.isShortVideo() || item.isLongVideo()) {
                        SZSubscriptionAccount account = item.getSubscriptionAccount();
                        // A null account, or one whose id is null or empty, gives the plain poster
                        // type instead of the with-author one.
                        if (account != null && !TextUtils.isEmpty(account.getId())) {
                            return ITEM_TYPE_SVIDEO_POSTER_WITH_AUTHOR;
                        } else {
                            return ITEM_TYPE_SVIDEO_POSTER;
                        }
                    }
                }
            }
        }
        // Reached for cards that are not SZContentCard and for content that is neither banner,
        // activity nor video; onCreateContentItemViewHolder has no branch for -1, so these cards
        // get an EmptyViewHolder.
        return -1;
    }

    @Override
    protected void onBindBasicItemView(BaseRecyclerViewHolder holder, int position) {
        super.onBindBasicItemView(holder, position);

        /****** Add AutoScrollable ******/
        if (holder instanceof AutoScrollable && !mAutoScrollViewPagers.contains(holder)) {
            // The contains check keeps each holder listed once, so a holder that is bound again
            // still gets a single start or stop per call.
            mAutoScrollViewPagers.add((AutoScrollable) holder);
        }
    }

    @Override
    protected BaseRecyclerViewHolder<SZCard> onCreateContentItemViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE_HOME_BANNER) {
            return (BaseRecyclerViewHolder<SZCard>) (BaseRecyclerViewHolder) new FeedHomeBannerViewHolder(parent,
                    getRequestManager(), mPortal);
        } else if (viewType == ITEM_TYPE_H5_ACTIVITY) {
            return (BaseRecyclerViewHolder<SZCard>) (BaseRecyclerViewHolder) new FeedActivityViewHolder(parent,
                    getRequestManager());
        } else if (viewType == ITEM_TYPE_SVIDEO_POSTER) {
            return createSVideoCardPosterViewHolder(parent);
        } else if (viewType == ITEM_TYPE_SVIDEO_POSTER_WITH_AUTHOR) {
            return createSVideoCardPosterViewHolderWithAuthor(parent);
        }

        //default
        return new EmptyViewHolder<>(parent);

    }

    @Override
    protected void onViewStatusChanged(BaseRecyclerViewHolder holder, int position, List payloads) {
        // With no payloads, or a holder that is not a video poster, the base method handles the
        // change.
        if (payloads.isEmpty() || !(holder instanceof BaseVideoPosterViewHolder)) {
            super.onViewStatusChanged(holder, position, payloads);
            return;
        }

        // Only the two download strings act; other payloads are skipped, and with a non-empty list
        // the base method is not called, so the holder refreshes only its download state.
        for (Object payload : payloads) {
            if ("download_success".equals(payload)) {
                ((BaseVideoPosterViewHolder) holder).updateDownloadStatus(true);
            } else if ("download_delete".equals(payload)) {
                ((BaseVideoPosterViewHolder) holder).updateDownloadStatus(false);
            }
        }
    }

    @Override
    public void startAutoScroll() {
        // Covers only the holders listed at this moment, since recycled holders have already been
        // removed.
        for (AutoScrollable autoScrollable : mAutoScrollViewPagers) {
            autoScrollable.startAutoScroll();
        }
    }

    @Override
    public void stopAutoScroll() {
        for (AutoScrollable autoScrollable : mAutoScrollViewPagers) {
            autoScrollable.stopAutoScroll();
        }
    }

    @Override
    public void toNextPage() {

    }

    @Override
    public BaseFooterHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer gets mPortal directly rather than getContextPortal.
        return new VideoFeedFooterHolder(parent, mPortal, getRequestManager());
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder<SZCard> holder) {
        super.onViewRecycled(holder);

        /****** Remove AutoScrollable ******/
        if (holder instanceof AutoScrollable && mAutoScrollViewPagers.contains(holder)) {
            // Removing the holder stops start and stop calls from reaching it until it is bound
            // again.
            mAutoScrollViewPagers.remove(holder);
        }
    }

}
