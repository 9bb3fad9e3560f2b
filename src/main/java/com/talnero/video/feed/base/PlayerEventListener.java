/*
 * Receives events from the feed's video items and turns them into fragment actions and stats for
 * one BaseVideoCardListFragment. Most handlers build a stats path from the fragment's PVE page
 * followed by its PVE area, add an action suffix, and report it. Others open the author page,
 * follow an account, share through the fragment's operate manager, or open the fragment's menu. A
 * like change swaps the first related card into the current row and posts an AutoPlayNextTask to
 * start it. Player error feedback goes out at most once per item id, tracked in a set this
 * listener creates on first use.
 */
package com.talnero.video.feed.base;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.core.lang.ContextHolder;
import com.talnero.core.stats.EventStats;
import com.talnero.core.utils.ui.ToastHelper;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowFrom;
import com.talnero.follow.FollowManager;
import com.talnero.minivideo.v2.widget.ShareType;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.CommonStats;
import com.talnero.stats.ItemStats;
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder;
import com.talnero.video.feed.player.FeedItemListener;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import funu.VideoItemStats;
import funu.FeedbackHelper;
import funu.PveStatsBuilder;
import funu.ShareReporter;
import funu.StatsReporter;

import java.util.HashMap;
import java.util.HashSet;

import video.watchit.R;

class PlayerEventListener implements FeedItemListener {
    final BaseVideoCardListFragment fragment;
    /**
     * Ids of items already sent as player error feedback. It stays null until getReportedIds first
     * runs.
     */
    private HashSet<String> mSubscribedIds;

    PlayerEventListener(BaseVideoCardListFragment baseVideoCardListFragment) {
        this.fragment = baseVideoCardListFragment;
    }

    @Override
    public PveStatsBuilder getDataSource(SZContentCard sZCard, SZItem sZItem) {
        String pageId = this.fragment.getPVEArea();
        PveStatsBuilder pveStatsBuilder = PveStatsBuilder.create(this.fragment.getPVEPage());
        pveStatsBuilder.append(pageId);
        return pveStatsBuilder;
    }

    @Override
    public RequestManager getRequestManager() {
        // This query and the next three handlers forward straight to the fragment with no checks
        // of their own.
        return this.fragment.getRequestManager();
    }

    @Override
    public boolean isPlayEndViewNarrowed() {
        return this.fragment.isPlayEndViewNarrowed();
    }

    @Override
    public boolean needShowLagView() {
        return this.fragment.isShowLagView();
    }

    @Override
    public void onPlayerStateChanged(int state) {
        this.fragment.handlePlayerStateChanged(state);
    }

    @Override
    public void onItemFollowClicked(SZContentCard card, SZItem item) {
        // An already-followed author opens the author page and records an author click. Otherwise
        // the account is followed through FollowManager and a follow click plus a follow event are
        // recorded.
        if (card != null && item != null) {
            // The account is dereferenced right away, so items reaching this handler need a
            // subscription account.
            SZSubscriptionAccount account = item.getSubscriptionAccount();
            if (account.isFollowed()) {
                ItemStats.collectAuthorClick(item, card.getStatsInfo(), System.currentTimeMillis());
                AuthorDetailActivity.startSubscription(this.fragment.getActivity(), this.fragment.getPortalPrefix() + card.getId(), item.getReferrer(), item.getSubscriptionAccount(), null);
            } else {
                // The click_follow event is sent with an empty parameter map.
                EventStats.onEvent(ContextHolder.getContext(), "click_follow", new HashMap<String, String>(), "AppsFlyer");
                FollowManager.getInstance().follow(this.fragment.getContext(), account, this.fragment.getPVEPage());
                String pageId = this.fragment.getPVEArea();
                PveStatsBuilder plDSCloned = PveStatsBuilder.create(this.fragment.getPVEPage());
                plDSCloned.append(pageId);
                SZCard.CardStyle sourceStyle = card.getCardStyle();
                String sourceStyleStr = sourceStyle != null ? sourceStyle.name() : null;
                // The path combines the list id, the card style's column (0 without a style) and
                // the item's index. The style name is null when the card has no style.
                CardContentStats.collectFollowClick(plDSCloned.clone(), sourceStyleStr, card.getId(), CommonStats.buildPath(item.getListId(), sourceStyle == null ? 0 : sourceStyle.getColumn(), item.getIndex()), item, CardContentStats.ClickArea.UNFOLLOW.toString(), item.getStatsExtra(), this.fragment.getChannelId(), this.fragment.getSubChannelId(), this.fragment.isPlayingItem(item), this.fragment.getPortal());
                // the follow state has been toggled by the manager at this point
                ItemStats.collectFollow(item, account, String.valueOf(item.getListId()), System.currentTimeMillis(), !account.isFollowed(), FollowFrom.CLICK);
            }
        }
    }

    @Override
    public void onItemLikeChanged(SZContentCard card, SZItem item, boolean isLike) {
        // This only acts when the play controller exists and the card has related items. The first
        // related card replaces the current row in the adapter, then an AutoPlayNextTask is posted
        // with isLike as its auto-next flag. Every failed check returns silently with nothing
        // changed.
        SZContentCard neighbourCard = null;
        SZItem neighbourItem = null;
        if (this.fragment.mVideoColumnPlayController != null) {
            if (card.getRelateItems() != null && !card.getRelateItems().isEmpty()) {
                neighbourCard = card.getRelateItems().get(0);
                if (neighbourCard != null) {
                    int index = this.fragment.mVideoColumnPlayController.getCurrentPosition();
                    if (this.fragment.getAdapter() != null) {
                        // The on-screen holder at the current play position is tried first. The
                        // controller's remembered holder is the fallback when that row is not laid
                        // out.
                        RecyclerView.ViewHolder newHolder = this.fragment.getRecyclerView().findViewHolderForAdapterPosition(index);
                        if (newHolder == null) {
                            newHolder = this.fragment.mVideoColumnPlayController.getCurrentViewHolder();
                        }
                        if (newHolder instanceof SVideoCardPosterViewHolder) {
                            int position = this.fragment.getAdapter().getBasicPosition(index);
                            // A negative position skips both the adapter update and the task.
                            if (position >= 0) {
                                this.fragment.getAdapter().updateItemAndNotify(neighbourCard, position);
                                neighbourItem = neighbourCard.getItem();
                                String pageId = this.fragment.getPVEArea();
                                PveStatsBuilder plDSCloned = PveStatsBuilder.create(this.fragment.getPVEPage());
                                plDSCloned.append(pageId);
                                SZCard.CardStyle sourceStyle = neighbourCard.getCardStyle();
                                // Posting runs the task on a later main-thread pass instead of
                                // inside this notify call. The style name is passed as the task's
                                // path, and it is null without a style.
                                this.fragment.getRecyclerView().post(new AutoPlayNextTask(this, index, isLike, neighbourCard, neighbourItem, sourceStyle, plDSCloned, sourceStyle == null ? null : sourceStyle.name()));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onItemCommentClicked(SZContentCard card, SZItem item) {
        // Reports a restart click. When a poster holder is current and the fragment asks for
        // content-click stats for it, or when no poster holder is found, a card click and an item
        // click are both recorded. A poster holder without that request sends only a single
        // VideoItemStats click.
        String sourceStyleStr;
        if (card != null && item != null) {
            String pageId = this.fragment.getPVEArea();
            PveStatsBuilder plDSCloned = PveStatsBuilder.create(this.fragment.getPVEPage());
            plDSCloned.append(pageId);
            SZCard.CardStyle sourceStyle = card.getCardStyle();
            if (sourceStyle == null) {
                sourceStyleStr = null;
            } else {
                sourceStyleStr = sourceStyle.name();
            }
            SVideoCardPosterViewHolder commonViewHolder = null;
            if (this.fragment.getAdapter() != null) {
                int index = this.fragment.mVideoColumnPlayController.getCurrentPosition();
                // A negative position skips the holder lookup and leaves commonViewHolder null,
                // which leads to the card-and-item branch at the end.
                if (index >= 0) {
                    RecyclerView.ViewHolder newViewHolder = this.fragment.getRecyclerView().findViewHolderForAdapterPosition(index);
                    if (newViewHolder == null) {
                        newViewHolder = this.fragment.mVideoColumnPlayController.getCurrentViewHolder();
                    }
                    if (newViewHolder instanceof SVideoCardPosterViewHolder) {
                        commonViewHolder = (SVideoCardPosterViewHolder) newViewHolder;
                    }
                }
            }
            // The path uses the list id, the style's column (0 without a style) and a fixed index
            // of 0.
            String path = CommonStats.buildPath(item.getListId(), sourceStyle == null ? 0 : sourceStyle.getColumn(), 0);
            if (commonViewHolder != null) {
                if (this.fragment.isNeedStatsVideoContentClick(commonViewHolder)) {
                    CardContentStats.statsCardClick(plDSCloned.clone(), card, sourceStyle == null ? null : sourceStyle.name(), CardContentStats.ClickArea.CLICK_RESTART.toString(), "restart", this.fragment.getChannelId(), this.fragment.getSubChannelId());
                    CardContentStats.collectItemClick(plDSCloned, sourceStyleStr, card.getId(), path, item, CardContentStats.ClickArea.CLICK_RESTART.toString(), item.getStatsExtra(), "restart", this.fragment.getPortal(), this.fragment.getChannelId(), this.fragment.getSubChannelId());
                    return;
                }
                // This branch passes the builder's toString value instead of the builder itself.
                VideoItemStats.statsClick(item, path, System.currentTimeMillis(), "restart", plDSCloned.toString(), this.fragment.getPortal(), null);
                return;
            }
            CardContentStats.statsCardClick(plDSCloned.clone(), card, sourceStyle == null ? null : sourceStyle.name(), CardContentStats.ClickArea.CLICK_RESTART.toString(), "restart", this.fragment.getChannelId(), this.fragment.getSubChannelId());
            CardContentStats.collectItemClick(plDSCloned, sourceStyleStr, card.getId(), path, item, CardContentStats.ClickArea.CLICK_RESTART.toString(), item.getStatsExtra(), "restart", this.fragment.getPortal(), this.fragment.getChannelId(), this.fragment.getSubChannelId());
        }
    }

    @Override
    public void onItemStateChanged(SZContentCard card, SZItem item, boolean isMute) {
        // Card and item are ignored. The click path ends in "/voice_off" when muted and
        // "/voice_on" otherwise.
        String pageId = this.fragment.getPVEArea();
        ClickStatsBean statsBean = new ClickStatsBean(this.fragment.getContext());
        PveStatsBuilder plDSCloned = PveStatsBuilder.create(this.fragment.getPVEPage());
        plDSCloned.append(pageId);
        plDSCloned.append(isMute ? "/voice_off" : "/voice_on");
        statsBean.path = plDSCloned.build();
        StatsReporter.collectClick(statsBean);
    }

    @Override
    public void onItemClicked(SZContentCard card, SZItem item) {
        // Nothing happens if either argument is null. Otherwise the author page opens first and
        // the author click is recorded after it.
        if (card != null && item != null) {
            AuthorDetailActivity.startSubscription(this.fragment.getActivity(), this.fragment.getPortalPrefix() + card.getId(), item.getReferrer(), item.getSubscriptionAccount(), null);
            ItemStats.collectAuthorClick(item, card.getStatsInfo(), System.currentTimeMillis());
        }
    }

    @Override
    public void onItemViewed(SZContentCard sourceCard, SZItem item) {
        // Records a "/retry" click carrying the item's id and type. Nothing is sent when either
        // argument is null.
        if (sourceCard != null && item != null) {
            String pageId = this.fragment.getPVEArea();
            PveStatsBuilder plDSCloned = PveStatsBuilder.create(this.fragment.getPVEPage());
            plDSCloned.append(pageId);
            plDSCloned.append("/retry");
            ClickStatsBean statsBean = new ClickStatsBean(this.fragment.getContext());
            statsBean.path = plDSCloned.build();
            statsBean.putExtra("content_id", item.getId());
            statsBean.putExtra("item_type", item.getItemType());
            StatsReporter.collectClick(statsBean);
        }
    }

    public HashSet<String> getReportedIds() {
        // The set is created on the first call, and every later call returns that same instance.
        if (this.mSubscribedIds == null) {
            this.mSubscribedIds = new HashSet<>();
        }
        return this.mSubscribedIds;
    }

    @Override
    public void onItemCommented(SZContentCard sourceCard, SZItem item) {
        // Feedback and the "/feedback" click are sent only the first time an item id reaches this
        // listener. The id is added after the feedback call, and the feedback text comes from a
        // string resource.
        if (!getReportedIds().contains(item.getId())) {
            FeedbackHelper.onPlayerErrorFeedback(this.fragment.getContext().getResources().getString(R.string.n_));
            getReportedIds().add(item.getId());
            String pageId = this.fragment.getPVEArea();
            PveStatsBuilder plDSCloned = PveStatsBuilder.create(this.fragment.getPVEPage());
            plDSCloned.append(pageId);
            plDSCloned.append("/feedback");
            ClickStatsBean statsBean = new ClickStatsBean(this.fragment.getContext());
            statsBean.path = plDSCloned.build();
            statsBean.putExtra("content_id", item.getId());
            statsBean.putExtra("item_type", item.getItemType());
            StatsReporter.collectClick(statsBean);
        }
        // The toast shows on every call, whether or not the item was already reported.
        ToastHelper.show(R.string.l9, 0);
    }

    @Override
    public void onItemShared(SZContentCard card, SZItem item, ShareType shareType) {
        // Each named platform builds a share entry for that app's package and hands it to the
        // operate manager. More opens the fragment's menu instead. A null card or an unlisted type
        // does nothing.
        if (card != null) {
            switch (shareType) {
                case Facebook:
                    forwardToOperateManager(card, item, ShareReporter.createShareEntry(this.fragment.getContext(), item, "com.facebook.katana"));
                    return;
                case Messenger:
                    forwardToOperateManager(card, item, ShareReporter.createShareEntry(this.fragment.getContext(), item, "com.facebook.orca"));
                    return;
                case Twitter:
                    forwardToOperateManager(card, item, ShareReporter.createShareEntry(this.fragment.getContext(), item, "com.twitter.android"));
                    return;
                case Instagram:
                    forwardToOperateManager(card, item, ShareReporter.createShareEntry(this.fragment.getContext(), item, "com.instagram.android"));
                    return;
                case WhatsApp:
                    forwardToOperateManager(card, item, ShareReporter.createShareEntry(this.fragment.getContext(), item, "com.whatsapp"));
                    return;
                case Telegram:
                    forwardToOperateManager(card, item, ShareReporter.createShareEntry(this.fragment.getContext(), item, "org.telegram.messenger"));
                    return;
                case Line:
                    forwardToOperateManager(card, item, ShareReporter.createShareEntry(this.fragment.getContext(), item, "jp.naver.line.android"));
                    return;
                case More:
                    // The menu receives a stats builder created from the fragment's page and area.
                    this.fragment.handleMenuClick(card, item, getDataSource(card, item));
                    return;
                default:
                    break;
            }
        }
    }

    private void forwardToOperateManager(SZContentCard card, SZItem item, SocialShareEntry entry) {
        // mOperateVideoManager must already be set on the fragment when any platform share
        // arrives.
        this.fragment.mOperateVideoManager.share(card, item, entry);
    }

    @Override
    public String getShareText(SZContentCard card) {
        // The share text is the portal prefix joined to the card id. A null card gives an empty
        // string.
        if (card != null) {
            return this.fragment.getPortalPrefix() + card.getId();
        }
        return "";
    }

    @Override
    public boolean isPlaying() {
        // These last three answers come from fragment checks under other names: playing from
        // shouldInterceptAutoPlayNext, fullscreen from isShowDanmuView, and play-enabled from
        // isSupportLoadRelated.
        return this.fragment.shouldInterceptAutoPlayNext();
    }

    @Override
    public boolean isFullscreen() {
        return this.fragment.isShowDanmuView();
    }

    @Override
    public boolean isPlayEnabled() {
        return this.fragment.isSupportLoadRelated();
    }
}
