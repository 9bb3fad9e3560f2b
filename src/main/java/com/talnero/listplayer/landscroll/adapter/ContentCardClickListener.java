/*
 * Forwards a click to the holder's item click listener as child-view event 20015, passing the
 * holder itself. With no listener set, the click does nothing.
 */
package com.talnero.listplayer.landscroll.adapter;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;

/**
 * 点击回调
 */
class ContentCardClickListener implements View.OnClickListener {

    final LandscapeItemContentCardViewHolder holder;

    ContentCardClickListener(LandscapeItemContentCardViewHolder contentCardVHolder) {
        this.holder = contentCardVHolder;
    }

    @Override
    public void onClick(View view) {
        HolderItemClickListener<SZCard> listener = this.holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(this.holder, 20015);
        }
    }
}
