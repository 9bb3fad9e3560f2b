package com.renvelix.main.home.subs.feed;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;
import com.talnero.post.view.PostActionView;

/**
 * Sends the post action taps to the holder's listener: event 18 for the primary action and event
 * 15 for the secondary action.
 */
public final class MachinePostActionListener implements PostActionView.PostActionListener {

    final SubsMachinePostViewHolder holder;

    @Override
    public void onPrimaryAction() {
        HolderItemClickListener<SZCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 18);
        }
    }

    @Override
    public void onSecondaryAction() {
        HolderItemClickListener<SZCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 15);
        }
    }

    MachinePostActionListener(SubsMachinePostViewHolder holder) {
        this.holder = holder;
    }
}
