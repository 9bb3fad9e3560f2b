/*
 * Forwards taps on a PostImageItemViewHolder's text to the holder's item-click listener. A link
 * tap is sent as a child-item event with code 18, and a plain text tap with code 15. Each event
 * carries the holder, its current adapter position and the item captured at construction.
 */
package com.talnero.post.vh;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.post.view.PostTextLinkHelper;

public final class PostImageActionListener implements PostTextLinkHelper.LinkTextCallback {
    final PostImageItemViewHolder holder;
    final SZItem item;

    PostImageActionListener(PostImageItemViewHolder holder, SZItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onLinkClick() {
        int adapterPosition;
        HolderItemClickListener<SZCard> onHolderItemClickListener = holder.getOnHolderItemClickListener();
        // With no listener attached, the tap is dropped. The position is read only at tap time, so
        // it reflects where the holder sits in the list at that moment.
        if (onHolderItemClickListener != null) {
            adapterPosition = holder.getAdapterPosition();
            onHolderItemClickListener.onHolderChildItemEvent(holder, adapterPosition, item, 18);
        }
    }

    @Override
    public void onTextClick() {
        int adapterPosition;
        HolderItemClickListener<SZCard> onHolderItemClickListener = holder.getOnHolderItemClickListener();
        if (onHolderItemClickListener != null) {
            adapterPosition = holder.getAdapterPosition();
            onHolderItemClickListener.onHolderChildItemEvent(holder, adapterPosition, item, 15);
        }
    }
}
