/*
 * Records a content click once an auto-started card video reports its start result. Nothing is
 * recorded on failure. On success, the fragment decides the route: either
 * CardContentStats.collectContentClick with the card's style and stats info, or the fragment's own
 * onStatsContentClick followed by VideoItemStats.statsClick. Both routes tag the click "auto".
 */
package com.talnero.video.feed.base;

import android.util.Log;

import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.CommonStats;
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder;
import com.talnero.video.feed.player.FeedItemPlayer;

import funu.VideoItemStats;
import funu.PveStatsBuilder;

class AutoPlayStatsCallback implements FeedItemPlayer.StartCallback {

    /**
     * The fragment is reached through owner, and its PVE page and area, portal and channel ids are
     * read when onResult runs, not when the callback is built.
     */
    final VideoCardPlayCallback owner;

    final SVideoCardPosterViewHolder holder;
    final SZContentCard card;
    final SZItem item;

    AutoPlayStatsCallback(VideoCardPlayCallback owner,
                          SVideoCardPosterViewHolder holder, SZContentCard card, SZItem item) {
        this.owner = owner;
        this.holder = holder;
        this.card = card;
        this.item = item;
    }

    @Override
    public void onResult(boolean success) {
        Log.d("ListBase_" + owner.fragment.getChannelId(), "onPlayInvoke***" + success);
        // isNeedStatsVideoContentClick picks the card-level stats route; the else branch runs only
        // when it returns false and playback started.
        if (success && owner.fragment.isNeedStatsVideoContentClick(holder)) {
            String pveCurrent = owner.fragment.getPVEArea();
            PveStatsBuilder statsBuilder = PveStatsBuilder.create(owner.fragment.getPVEPage());
            statsBuilder.append(pveCurrent);
            SZCard.CardStyle style = card.getStyle();
            // A null style gives a null style name and a column of 0 in the cid; the cid's last
            // argument is always 0 here.
            String styleName = style==null? null : style.name();
            // A clone of the builder is passed, so the local builder is left as it was.
            CardContentStats.collectContentClick(statsBuilder.clone(), styleName, card.getId(),
                    CommonStats.buildCid(item.getId(), style==null? 0 : style.getColumn(), 0), item,
                    CardContentStats.ClickArea.CONTENT.toString(), card.getStatsInfo(), "auto",
                    owner.fragment.getPortal(), owner.fragment.getChannelId(), owner.fragment.getSubChannelId());
        } else if (success) {
            owner.fragment.onStatsContentClick(holder, "auto");
            String pveCurrent = owner.fragment.getPVEArea();
            PveStatsBuilder statsBuilder = PveStatsBuilder.create(owner.fragment.getPVEPage());
            statsBuilder.append(pveCurrent);
            SZCard.CardStyle style = card.getStyle();
            VideoItemStats.statsClick(item, CommonStats.buildCid(item.getId(), style == null ? 0 : style.getColumn(), 0),
                    System.currentTimeMillis(), "auto", statsBuilder.toString(), owner.fragment.getPortal(), null);
        }
    }
}
