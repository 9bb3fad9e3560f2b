/*
 * Click listener that reports any tap to the PostVideoItemViewHolder's item-click listener as a
 * child-item event with code 15. It passes the holder, its adapter position at click time and the
 * item captured at construction.
 */
package com.talnero.post.vh;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;

final class PostVideoAltClickListener implements View.OnClickListener {
    final PostVideoItemViewHolder holder;
    final SZItem item;

    PostVideoAltClickListener(PostVideoItemViewHolder holder, SZItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition;
        HolderItemClickListener<SZCard> onHolderItemClickListener = holder.getOnHolderItemClickListener();
        // The tap is ignored when no listener is set.
        if (onHolderItemClickListener != null) {
            adapterPosition = holder.getAdapterPosition();
            onHolderItemClickListener.onHolderChildItemEvent(holder, adapterPosition, item, 15);
        }
    }
}
