/*
 * Records a content click for the neighbouring item that an AutoPlayNextTask started, reading the
 * item, card, style, path and PVE builder from that task. The success flag is not read, so a click
 * is recorded for every result. Which route is used is decided by the fragment, as in the
 * auto-play callback, but the tag here is the source given to the constructor.
 */
package com.talnero.video.feed.base;

import com.talnero.stats.CardContentStats;
import com.talnero.stats.CommonStats;
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder;
import com.talnero.video.feed.player.FeedItemPlayer;

import funu.VideoItemStats;
import funu.PveStatsBuilder;

class CardClickStatsCallback implements FeedItemPlayer.StartCallback {

    final AutoPlayNextTask owner;

    final SVideoCardPosterViewHolder holder;
    final String source;

    CardClickStatsCallback(AutoPlayNextTask owner, SVideoCardPosterViewHolder holder, String source) {
        this.owner = owner;
        this.holder = holder;
        this.source = source;
    }

    @Override
    public void onResult(boolean success) {
        // The cid uses the neighbour item's own position, and a column of 0 when the source style
        // is null.
        String cid = CommonStats.buildCid(owner.neighbourItem.getId(),
                owner.sourceStyle==null?0:owner.sourceStyle.getColumn(), owner.neighbourItem.getPosition());
        if (owner.listener.fragment.isNeedStatsVideoContentClick(holder)) {
            // collectContentClick gets its own clone of the task's builder, while the else branch
            // only reads the builder through toString.
            PveStatsBuilder statsBuilder = owner.plDSCloned.clone();
            CardContentStats.collectContentClick(statsBuilder, owner.path, owner.neighbourCard.getId(), cid, owner.neighbourItem,
                    CardContentStats.ClickArea.CONTENT.toString(), owner.neighbourCard.getStatsInfo(), source,
                    owner.listener.fragment.getPortal(), owner.listener.fragment.getChannelId(), owner.listener.fragment.getSubChannelId());
        } else {
            owner.listener.fragment.onStatsContentClick(holder, source);
            VideoItemStats.statsClick(owner.neighbourItem, cid, System.currentTimeMillis(),
                    source, owner.plDSCloned.toString(), owner.listener.fragment.getPortal(), null);
        }
    }
}
