/*
 * Extends the nested subscription adapter with post cards, a category card, a type card and a
 * progress header. It gives them view types from 4112 to 4116, well clear of the parent's 1 to 9.
 * It replaces the video and live holders with its own classes, marks its holders as full span, and
 * otherwise defers to the parent. Partial updates are handled payload by payload here: download
 * state for video poster holders, category switches for the category holder, and check state for
 * batch-follow A holders. The parent only sees an update when none of these match.
 */
package com.renvelix.main.home.subs.feed;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.home.subs.adapter.NestedSubscriptionAdapter;
import com.renvelix.main.home.subs.model.ResourceCard;
import com.renvelix.main.home.subs.model.ResourceType;
import com.renvelix.main.home.subs.model.TypeCard;
import com.renvelix.main.home.subs.viewholder.SubscriptionBatchFollowAHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.card.SZCard;
import com.talnero.post.bean.PostEntity;
import com.talnero.post.vh.PostProgressHeader;
import com.talnero.video.feed.holder.BaseVideoPosterViewHolder;

import funu.FeedLoader;
import funu.PostCardItem;

import java.util.List;

public class SubsFeedAdapter extends NestedSubscriptionAdapter {

    /**
     * These are the string values of the three resource types. onViewStatusChanged compares each
     * payload against them to tell which category to switch the category holder to.
     */
    private static final String PAYLOAD_CATEGORY_ALL    = ResourceType.ALL.getValue();
    private static final String PAYLOAD_CATEGORY_POSTS  = ResourceType.POSTS.getValue();
    private static final String PAYLOAD_CATEGORY_VIDEOS = ResourceType.VIDEOS.getValue();

    public SubsFeedAdapter(RequestManager mgr, FeedLoader loader, String portal) {
        super(mgr, loader, portal);
    }

    @Override
    public int getBasicItemViewType(int index) {
        SZCard item = getBasicItem(index);
        if (item instanceof PostCardItem) {
            PostEntity post = ((PostCardItem)item).post;
            if (post != null) {
                // post view types depend on the post's source type
                switch(post.getSourceType()) {
                    case "1":
                        return 4113;
                    case "2":
                        return 4114;

                    case "3":
                        return 4112;
                }
            }
        } else {
            // Resource cards get the category holder (4115) and type cards get the empty-post
            // holder (4116). These checks are skipped for post cards.
            if(item instanceof ResourceCard) {
                return 4115;
            }

            if(item instanceof TypeCard) {
                return 4116;
            }
        }

        return super.getBasicItemViewType(index);
    }

    @Override
    protected boolean isFullSpan(BaseRecyclerViewHolder holder) {//判断item是否占满一行
        if(holder instanceof SubsVideoCardViewHolder) {
            return true;
        } else if(holder instanceof SubsLiveCardViewHolder) {
            return true;
        } else if(holder instanceof PostProgressHeader) {
            return true;
        } else if(holder instanceof SubsPostViewHolder) {
            return true;
        } else if(holder instanceof SubsCategoryViewHolder) {
            return true;
        } else if(holder instanceof SubsPostEmptyViewHolder) {
            return true;
        } else {
            return super.isFullSpan(holder);
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // The numbers 3 and 7 match the parent's ITEM_TYPE_FOLLOWED_VIDEO_LIST and
        // ITEM_TYPE_LIVE_ITEM_INFO, so those cards get this package's video and live holders. Only
        // the video holder and the machine post holder receive the impression tracker.
        if(viewType==3)return new SubsVideoCardViewHolder(parent, mPortal, getRequestManager(), getImpressionTracker());
        else if (viewType==7) return new SubsLiveCardViewHolder(parent, mPortal, getRequestManager());
        else if(viewType==4112)return new SubsManualPostImageTextHolder(parent, mPortal, getRequestManager());
        else if(viewType==4113) return new SubsMachinePostViewHolder(parent, mPortal, getRequestManager(), getImpressionTracker());
        else if(viewType==4114) return new SubsMachinePostViewHolder(parent, mPortal, getRequestManager(), getImpressionTracker());
        else if(viewType==4115) return new SubsCategoryViewHolder(parent, mPortal, getRequestManager());
        else if(viewType==4116) return new SubsPostEmptyViewHolder(parent, mPortal, getRequestManager());
        else return super.onCreateBasicItemViewHolder(parent, viewType);
    }
    @Override
    public BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every header is a PostProgressHeader with a fixed
        // stats path.
        return new PostProgressHeader(parent, getRequestManager(), "/m_subs/posts", mPortal);
    }

    @Override
    protected void onViewStatusChanged(BaseRecyclerViewHolder holder, int position, List payloads) { //部分刷新所有holder
        // An empty payload list means a full update, so it goes straight to the parent.
        if (payloads.isEmpty()) {
            super.onViewStatusChanged(holder, position, payloads);
            return;
        }
        boolean isHandle = false;
        // Every payload is checked, not only the first. For example, a BaseVideoPosterViewHolder
        // given ["download_success"] calls updateDownloadStatus(true) and marks the update
        // handled. A batch-follow A holder passes each payload to updateCheckState and always
        // counts as handled.
        for (Object payload : payloads) {
            if (holder instanceof BaseVideoPosterViewHolder) {
                if("download_success".equals(payload) ) {
                    ((BaseVideoPosterViewHolder) holder).updateDownloadStatus(true);
                    isHandle = true;
                }
                else if("download_delete".equals(payload)) {
                    ((BaseVideoPosterViewHolder) holder).updateDownloadStatus(false);
                    isHandle = true;
                }
            }
            if (holder instanceof SubsCategoryViewHolder) {
                SubsCategoryViewHolder categoryViewHolder = (SubsCategoryViewHolder) holder;
                if (PAYLOAD_CATEGORY_ALL.equals(payload)) {
                    categoryViewHolder.onCategoryChanged(ResourceType.ALL);
                    isHandle = true;
                } else if (PAYLOAD_CATEGORY_POSTS.equals(payload)) {
                    categoryViewHolder.onCategoryChanged(ResourceType.POSTS);
                    isHandle = true;
                } else if (PAYLOAD_CATEGORY_VIDEOS.equals(payload)) {
                    categoryViewHolder.onCategoryChanged(ResourceType.VIDEOS);
                    isHandle = true;
                }
            }
            else if (holder instanceof SubscriptionBatchFollowAHolder) {
                ((SubscriptionBatchFollowAHolder) holder).updateCheckState(payload);
                isHandle = true;
            }
        }

        // The parent's handling runs only when no payload matched this holder, so a matched update
        // never also triggers the parent's default behaviour.
        if (!isHandle) {
            super.onViewStatusChanged(holder, position, payloads);
        }
    }
}
