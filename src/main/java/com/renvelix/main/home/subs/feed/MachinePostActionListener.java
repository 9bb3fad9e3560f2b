package com.renvelix.main.home.subs.feed;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;
import com.talnero.post.view.PostTextLinkHelper;

/**
 * Sends the post text taps to the holder's listener: event 18 for a tap on the text and event
 * 15 for a tap on a link in it.
 */
public final class MachinePostActionListener implements PostTextLinkHelper.LinkTextCallback {

    final SubsMachinePostViewHolder holder;

    @Override
    public void onTextClick() {
        HolderItemClickListener<SZCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 18);
        }
    }

    @Override
    public void onLinkClick() {
        HolderItemClickListener<SZCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 15);
        }
    }

    MachinePostActionListener(SubsMachinePostViewHolder holder) {
        this.holder = holder;
    }
}
