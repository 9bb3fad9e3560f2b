/*
 * Click handler for the left card's author row, set by handleAuthorInfo. It reports event 20113
 * for card index 0 with the card captured at bind time, and does nothing when the holder has no
 * listener.
 */
package com.talnero.hashtag.subscribe.viewholder;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZContentCard;

import funu.HashTagData;

class LeftCardClickListener implements View.OnClickListener {
    final HashTagUnSubscribeViewHolder holder;
    final SZContentCard card;

    LeftCardClickListener(HashTagUnSubscribeViewHolder holder, SZContentCard card) {
        this.holder = holder;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        HolderItemClickListener<HashTagData> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildItemEvent(holder, 0, card, 20113);
        }
    }
}
