/*
 * Forwards any click on its view to the holder's item listener as child event 19, and does nothing
 * if the holder has no listener.
 */
package com.renvelix.main.home.subs.feed;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;

final class HolderClickListener implements View.OnClickListener {

    final SubsMachinePostViewHolder holder;

    @Override
    public final void onClick(View v) {
        HolderItemClickListener<SZCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 19);
        }
    }

    HolderClickListener(SubsMachinePostViewHolder holder) {
        this.holder = holder;
    }
}
