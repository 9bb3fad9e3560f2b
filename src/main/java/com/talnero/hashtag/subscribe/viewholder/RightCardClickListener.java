/*
 * Click handler for the right card's author row, set by handleAuthorInfo. It reports event 20113
 * for card index 1 with the card captured at bind time, and does nothing when the holder has no
 * listener.
 */
package com.talnero.hashtag.subscribe.viewholder;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZContentCard;

import funu.HashTagData;

class RightCardClickListener implements View.OnClickListener {
    final HashTagUnSubscribeViewHolder holder;
    final SZContentCard card;

    RightCardClickListener(HashTagUnSubscribeViewHolder holder, SZContentCard card) {
        this.holder = holder;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        HolderItemClickListener<HashTagData> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildItemEvent(holder, 1, card, 20113);
        }
    }
}
