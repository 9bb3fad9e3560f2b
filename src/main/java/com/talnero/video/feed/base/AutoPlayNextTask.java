/*
 * A posted task that starts a neighbouring card playing in the list row at a given adapter
 * position, labelled as an automatic or a clicked advance. PlayerEventListener builds it after
 * putting a related card into the current row. When it runs, the fragment's column play controller
 * plays that card with non-primary, disabled source options and a stats callback that receives
 * this task and the label.
 */
package com.talnero.video.feed.base;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.siplayer.source.SourceOptions;
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder;

import funu.PveStatsBuilder;

class AutoPlayNextTask implements Runnable {
    final PlayerEventListener listener;
    final int finalIndex;
    final boolean isAutoNext;
    final SZContentCard neighbourCard;
    final SZItem neighbourItem;
    final SZCard.CardStyle sourceStyle;
    final PveStatsBuilder plDSCloned;
    final String path;

    AutoPlayNextTask(PlayerEventListener playerEventListener, int finalIndex, boolean isAutoNext, SZContentCard neighbourCard, SZItem neighbourItem, SZCard.CardStyle cardStyle, PveStatsBuilder pveStatsBuilder, String path) {
        this.listener = playerEventListener;
        this.finalIndex = finalIndex;
        this.isAutoNext = isAutoNext;
        this.neighbourCard = neighbourCard;
        this.neighbourItem = neighbourItem;
        this.sourceStyle = cardStyle;
        this.plDSCloned = pveStatsBuilder;
        this.path = path;
    }

    @Override
    public void run() {
        // Null when that row is not laid out, so the instanceof test fails and nothing plays.
        RecyclerView.ViewHolder newViewHolder = this.listener.fragment.getRecyclerView().findViewHolderForAdapterPosition(this.finalIndex);
        if ((newViewHolder instanceof SVideoCardPosterViewHolder)) {
            SVideoCardPosterViewHolder randomVideoCardViewHolder = (SVideoCardPosterViewHolder) newViewHolder;
            // isAutoNext is the like flag from onItemLikeChanged: true gives "auto_next" and false
            // gives "click_next".
            String label = this.isAutoNext ? "auto_next" : "click_next";
            SourceOptions.Builder builder = new SourceOptions.Builder();
            builder.setPrimary(false);
            builder.setLabel(label);
            builder.setEnabled(false);
            SourceOptions options = builder.build();
            // Passes the holder's position at run time, which can differ from finalIndex if the
            // list changed after posting.
            this.listener.fragment.mVideoColumnPlayController.startItemVideoAtPos(randomVideoCardViewHolder.getAdapterPosition(), this.neighbourCard, this.neighbourItem, randomVideoCardViewHolder, options, new CardClickStatsCallback(this, randomVideoCardViewHolder, label));
        }
    }
}
