/*
 * Forwards a click to the item holder's click listener as child-view event 20015, passing the
 * holder. Nothing happens when no listener is set.
 */
package com.talnero.listplayer.landscroll.adapter;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.item.SZItem;

class ItemViewClickListener implements View.OnClickListener {

    final LandscapeItemViewHolder holder;

    ItemViewClickListener(LandscapeItemViewHolder contentCardVHolder) {
        this.holder = contentCardVHolder;
    }

    @Override
    public void onClick(View view) {
        HolderItemClickListener<SZItem> listener = this.holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(this.holder, 20015);
        }
    }
}
