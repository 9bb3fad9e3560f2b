/*
 * Declares what a feed item's player UI reports to its host and what it asks of it. Most events
 * carry the content card and the item they concern, and cover clicks, likes, comments, follows,
 * views, shares and player state codes. The host also supplies a Glide RequestManager, a stats
 * builder per card and item, the share text for a card, and flags for playing, fullscreen, a
 * narrowed play-end view and the lag view.
 */
package com.talnero.video.feed.player;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.v2.widget.ShareType;

import funu.PveStatsBuilder;

public interface FeedItemListener {
    void onItemClicked(SZContentCard card, SZItem item);

    void onItemLikeChanged(SZContentCard card, SZItem item, boolean isLike);

    void onItemCommented(SZContentCard card, SZItem item);

    void onItemCommentClicked(SZContentCard card, SZItem item);

    void onItemFollowClicked(SZContentCard card, SZItem item);

    void onItemViewed(SZContentCard card, SZItem item);

    void onItemStateChanged(SZContentCard card, SZItem item, boolean isFollow);

    void onItemShared(SZContentCard card, SZItem item, ShareType type);

    void onPlayerStateChanged(int playerState);

    RequestManager getRequestManager();

    PveStatsBuilder getDataSource(SZContentCard card, SZItem item);

    String getShareText(SZContentCard card);


    boolean isPlayEnabled();

    boolean isPlaying();

    boolean isPlayEndViewNarrowed();
    boolean isFullscreen();
    boolean needShowLagView();
}
