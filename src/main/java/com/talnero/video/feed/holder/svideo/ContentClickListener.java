/*
 * Forwards a tap on the poster card to the holder's item-click listener as child-view event 10,
 * dropping taps that ViewStateUtils judges too close to the previous one on the card.
 */
package com.talnero.video.feed.holder.svideo;

import android.view.View;

import com.talnero.core.utils.ui.ViewStateUtils;

class ContentClickListener implements View.OnClickListener {
    final SVideoCardPosterViewHolder holder;

    ContentClickListener(SVideoCardPosterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (ViewStateUtils.isClickTooFast(holder.itemView)) {
            return;
        }
        if (holder.getOnHolderItemClickListener() != null) {
            holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 10);
        }
    }
}
