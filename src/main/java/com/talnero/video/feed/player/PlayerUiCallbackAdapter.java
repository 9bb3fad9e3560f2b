/*
 * Implements PlayerStateView's UI callback on top of a FeedItemPlayer host, reading its current
 * card and item and forwarding UI events to the host's listener together with that card and item.
 * Most calls check for a null listener and then return a fixed default (null, an empty string,
 * false, or true for auto-play) or do nothing.
 */
package com.talnero.video.feed.player;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.imageloader.GlideContext;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.v2.widget.ShareType;

import funu.PveStatsBuilder;

import java.util.List;

/**
 * UI 与外界的交互
 */
class PlayerUiCallbackAdapter implements PlayerStateView.PlayerUiCallback {
    final FeedItemPlayer host;

    PlayerUiCallbackAdapter(FeedItemPlayer item) {
        this.host = item;
    }

    @Override
    public PveStatsBuilder getCurrentPve() {
        if (host.listener != null) {
            return host.listener.getDataSource(host.card, host.item);
        }

        return null;
    }

    @Override
    public String getCurrentPortal() {
        if (host.listener != null) {
            return host.listener.getShareText(host.card);
        }

        return "";
    }

    @Override
    public SZItem getCurrentVideo() {
        return host.item;
    }

    /**
     * Takes the first related card's item. Example: related cards [A, B] give A's item; a null
     * card or a null or empty list gives null.
     */
    @Override
    public SZItem getNextVideo() {
        SZContentCard card = host.card;
        if (card != null) {
            List<SZContentCard> cards = card.getRelateItems();
            if (cards != null && !cards.isEmpty()) {
                return cards.get(0).getItem();
            }
        }

        return null;
    }

    /**
     * When the listener is missing or supplies no request manager, falls back to one built from
     * the host's context.
     */
    @Override
    public RequestManager getRequestManager() {
        RequestManager requestManager = null;
        if (host.listener != null) {
            requestManager = host.listener.getRequestManager();
        }

        if (requestManager == null) {
            requestManager = GlideContext.forHost(host.getHostContext());
        }

        return requestManager;
    }

    /**
     * Danmu is shown only while the listener reports fullscreen.
     */
    @Override
    public boolean needShowDanmuView() {
        if (host.listener != null) {
            return host.listener.isFullscreen();
        }

        return false;
    }

    @Override
    public boolean needShowLagView() {
        if (host.listener != null) {
            return host.listener.needShowLagView();
        }

        return false;
    }

    @Override
    public boolean isPlayEndViewNarrowed() {
        if (host.listener != null) {
            return host.listener.isPlayEndViewNarrowed();
        }

        return false;
    }

    /**
     * True when the listener reports it is not playing, or when there is no listener;
     * PlayerStateView.showPlayEndView then shows the end view, while false makes it restart the
     * current video.
     */
    @Override
    public boolean shouldAutoPlayNext() {
        if (host.listener != null) {
            return !host.listener.isPlaying();
        }

        return true;
    }

    @Override
    public void onEndViewAuthorClick() {
        if (host.listener != null) {
            host.listener.onItemClicked(host.card, host.item);
        }
    }

    @Override
    public void onEndViewReplayClick() {
        if (host.listener != null) {
            host.listener.onItemCommentClicked(host.card, host.item);
        }
    }

    @Override
    public void onEndViewNextVideoPlay(boolean isClick) {
        if (host.listener != null) {
            host.listener.onItemLikeChanged(host.card, host.item, isClick);
        }
    }

    @Override
    public void onEndViewShareClick(ShareType type) {
        if (host.listener != null) {
            host.listener.onItemShared(host.card, host.item, type);
        }
    }

    @Override
    public void onEndViewAuthorFollow() {
        if (host.listener != null) {
            host.listener.onItemFollowClicked(host.card, host.item);
        }
    }

    /**
     * Clears the source's error flag before restorePlay; with no player or no source nothing
     * happens, including the listener notification.
     */
    @Override
    public void onErrorViewRetryClick() {
        if (host.getPlayer() != null && host.getPlayer().getSource() != null) {
            host.getPlayer().getSource().setHasError(false);
            host.getPlayer().restorePlay();

            if (host.listener != null) {
                host.listener.onItemViewed(host.card, host.item);
            }
        }
    }

    @Override
    public void onErrorViewFeedbackClick() {
        if (host.listener != null) {
            host.listener.onItemCommented(host.card, host.item);
        }
    }

    @Override
    public void onStateMuteIconClick(boolean muted) {
        if (host.listener != null) {
            host.listener.onItemStateChanged(host.card, host.item, muted);
        }
    }
}
