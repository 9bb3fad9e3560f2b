/*
 * Drives the subscription feed list by turning each SZCard into a numeric view type and building
 * the matching holder for it. getBasicItemViewType checks the card's class and, for some classes,
 * its content. onCreateBasicItemViewHolder maps that number back to a holder, passing the shared
 * RequestManager and, for some holders, the portal string. When a holder is attached,
 * onViewAttachedToWindow asks isFullSpan whether it should stretch across every column of a
 * staggered grid. onViewStatusChanged intercepts partial updates for batch-follow A holders and
 * sends all other updates to the base adapter. SubsFeedAdapter extends all four steps.
 */
package com.renvelix.main.home.subs.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.home.subs.model.AccountCard;
import com.renvelix.main.home.subs.model.AccountsWrapper;
import com.renvelix.main.home.subs.model.FollowedEmptyCard;
import com.renvelix.main.home.subs.model.Style;
import com.renvelix.main.home.subs.model.TagsWrapper;
import com.renvelix.main.home.subs.viewholder.SubscriptionAccountListViewHolder;
import com.renvelix.main.home.subs.viewholder.SubscriptionBatchFollowAHolder;
import com.renvelix.main.home.subs.viewholder.SubscriptionBatchFollowBHolder;
import com.renvelix.main.home.subs.viewholder.SubscriptionHashTagViewHolder;
import com.renvelix.main.home.subs.viewholder.SubscriptionHotHashTagViewHolder;
import com.renvelix.main.home.subs.viewholder.SubscriptionHotRecommendViewHolder;
import com.renvelix.main.home.subs.viewholder.SubscriptionLiveCardViewHolder;
import com.renvelix.main.home.subs.viewholder.SubscriptionVideoCardViewHolder;
import com.renvelix.main.home.subs.viewholder.SubscriptionVideoListEmptyViewHolder;
import com.privoro.liveapi.LiveInfoBean;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseFooterHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.video.feed.holder.VideoFeedFooterHolder;

import funu.FeedLoader;
import funu.SubscriptionHotTagModel;

import java.util.List;

import video.watchit.R;

public class NestedSubscriptionAdapter extends CommonPageAdapter<SZCard> {


    /**
     * View type ids 1 to 9 must stay distinct from each other and from the numbers subclasses add.
     * SubsFeedAdapter tests view types against the literals 3 and 7, so changing
     * ITEM_TYPE_FOLLOWED_VIDEO_LIST or ITEM_TYPE_LIVE_ITEM_INFO would change which holder it
     * builds.
     */
    protected final int ITEM_TYPE_UN_FOLLOW_HOT_RECOMMEND_LIST = 1;
    protected final int ITEM_TYPE_FOLLOWED_ACCOUNT_LIST = 2;
    protected final int ITEM_TYPE_FOLLOWED_VIDEO_LIST = 3;
    protected final int ITEM_TYPE_FOLLOWED_BUT_ACCOUNT_VIDEO_LIST_EMPTY = 4;
    protected final int ITEM_TYPE_FOLLOW_HASH_TAG_LIST = 5;
    protected final int ITEM_TYPE_HOT_RECOMMEND_HASH_TAG_LIST = 6;
    protected final int ITEM_TYPE_LIVE_ITEM_INFO = 7;
    private final int ITEM_TYPE_BATCH_FOLLOW_A = 8;
    private final int ITEM_TYPE_BATCH_FOLLOW_B = 9;

    /**
     * Set once in the constructor. It is passed unchanged to the hot recommend, live card, video
     * card and footer holders.
     */
    protected final String mPortal;

    public NestedSubscriptionAdapter(RequestManager requestMgr, FeedLoader loader, String portal) {
        super(requestMgr, loader);
        mPortal = portal;
    }

    /**
     * The checks run in a fixed order: hot tag model, accounts wrapper, empty card, tags wrapper
     * and account card. Then comes the live content check, and anything left gets the video list
     * type. A null item matches no instanceof test, so it also ends up as the video list type.
     */
    @Override
    public int getBasicItemViewType(int position) {
        SZCard item = getBasicItem(position);
        if (item instanceof SubscriptionHotTagModel) {

            // An account type of exactly "author" selects the unfollowed hot recommend list. Any
            // other type, including null, selects the hot hashtag list.
            String type = ((SubscriptionHotTagModel) item).getAccount().getType();
            if ("author".equals(type)) {
                return ITEM_TYPE_UN_FOLLOW_HOT_RECOMMEND_LIST;
            }
            return ITEM_TYPE_HOT_RECOMMEND_HASH_TAG_LIST;
        } else if (item instanceof AccountsWrapper) {

            return ITEM_TYPE_FOLLOWED_ACCOUNT_LIST;
        } else if (item instanceof FollowedEmptyCard) {
            return ITEM_TYPE_FOLLOWED_BUT_ACCOUNT_VIDEO_LIST_EMPTY;
        } else if (item instanceof TagsWrapper) {
            TagsWrapper wrapper = (TagsWrapper) item;
            // A wrapper whose tags are null or empty gets no type of its own here. It falls
            // through to the content-card check below.
            if (wrapper.getTags().tags != null && !wrapper.getTags().tags.isEmpty()) {
                return ITEM_TYPE_FOLLOW_HASH_TAG_LIST;
            }
        } else if (item instanceof AccountCard) {
            AccountCard card = (AccountCard) item;
            // Only styles A and B have holders in this adapter. An AccountCard with any other
            // style falls through like an unmatched card.
            if (card.getStyle() == Style.A) {
                return ITEM_TYPE_BATCH_FOLLOW_A;
            } else if (card.getStyle() == Style.B) {
                return ITEM_TYPE_BATCH_FOLLOW_B;
            }
        }

        // This check is reached by cards that match no branch above, and by tags wrappers and
        // account cards that fell through. It picks the live type only when the media item exists
        // and its extra data is a LiveInfoBean.
        if (item instanceof SZContentCard) {
            SZContentCard container = (SZContentCard) item;
            SZItem baseItem = container.getMediaItem();
            if (baseItem != null) {
                Object data = baseItem.getExtraData();
                if (data instanceof LiveInfoBean) {
                    return ITEM_TYPE_LIVE_ITEM_INFO;
                }
            }
        }

        return ITEM_TYPE_FOLLOWED_VIDEO_LIST;
    }

    /**
     * Video card and live card holders are not listed, so in a staggered grid they take a single
     * column. Every holder listed here, including any footer, spans the full row.
     */
    protected boolean isFullSpan(BaseRecyclerViewHolder holder) {
        return
            holder instanceof SubscriptionVideoListEmptyViewHolder
                || holder instanceof SubscriptionAccountListViewHolder
                || holder instanceof SubscriptionHotRecommendViewHolder
                || holder instanceof BaseFooterHolder
                || holder instanceof SubscriptionHashTagViewHolder
                || holder instanceof SubscriptionHotHashTagViewHolder
                || holder instanceof SubscriptionBatchFollowAHolder
                || holder instanceof SubscriptionBatchFollowBHolder;
    }

    @Override
    public BaseRecyclerViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // The else branch covers ITEM_TYPE_FOLLOWED_VIDEO_LIST and any unknown number, so every
        // view type still gets a video card holder.
        if (viewType == ITEM_TYPE_UN_FOLLOW_HOT_RECOMMEND_LIST) {
            return new SubscriptionHotRecommendViewHolder(parent, getRequestManager(), mPortal);
        } else if (viewType == ITEM_TYPE_HOT_RECOMMEND_HASH_TAG_LIST) {
            return new SubscriptionHotHashTagViewHolder(parent, getRequestManager());
        } else if (viewType == ITEM_TYPE_FOLLOWED_ACCOUNT_LIST) {
            return new SubscriptionAccountListViewHolder(parent, getRequestManager());
        } else if (viewType == ITEM_TYPE_FOLLOWED_BUT_ACCOUNT_VIDEO_LIST_EMPTY) {
            return new SubscriptionVideoListEmptyViewHolder(parent);
        } else if (viewType == ITEM_TYPE_FOLLOW_HASH_TAG_LIST) {
            return new SubscriptionHashTagViewHolder(parent);
        } else if (viewType == ITEM_TYPE_LIVE_ITEM_INFO) {
            return new SubscriptionLiveCardViewHolder(parent, getRequestManager(), mPortal);
        } else if (viewType == ITEM_TYPE_BATCH_FOLLOW_A) {
            return new SubscriptionBatchFollowAHolder(parent, getRequestManager());
        } else if (viewType == ITEM_TYPE_BATCH_FOLLOW_B) {
            return new SubscriptionBatchFollowBHolder(parent, getRequestManager());
        } else {
            return new SubscriptionVideoCardViewHolder(parent, getRequestManager(), mPortal);
        }
    }


    @Override
    protected void onViewStatusChanged(BaseRecyclerViewHolder holder, int position, List payloads) {

        // Only the first payload is used, and only for a batch-follow A holder. Empty or null
        // payloads, and every other holder, go to the base adapter's handling.
        if (payloads != null && !payloads.isEmpty()) {
            if (holder instanceof SubscriptionBatchFollowAHolder) {
                Object payload = payloads.get(0);
                ((SubscriptionBatchFollowAHolder) holder).updateCheckState(payload);
                return;
            }
        }
        super.onViewStatusChanged(holder, position, payloads);
    }

    @Override
    public BaseFooterHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        VideoFeedFooterHolder footHolder = new VideoFeedFooterHolder(parent, mPortal, getRequestManager());
        // Sets the text shown by the footer when the list is empty, taken from a string resource.
        footHolder.setEmptyString(parent.getContext().getString(R.string.ib));
        return footHolder;
    }

    @Override
    public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // The params are only StaggeredGridLayoutManager.LayoutParams when the RecyclerView uses
        // that manager. Under any other layout manager this step changes nothing.
        if (isFullSpan(holder)) {
            final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }
}
