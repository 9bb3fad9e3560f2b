/*
 * Reports a click to the video holder's item-click listener as a child-item event with code 8.
 * This differs from the code 15 used by the other video click listeners, and passes the holder's
 * current adapter position and the captured item.
 */
package com.talnero.post.vh;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;

final class PostVideoItemClickListener implements View.OnClickListener {
    final PostVideoItemViewHolder holder;
    final SZItem item;

    PostVideoItemClickListener(PostVideoItemViewHolder holder, SZItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition;
        HolderItemClickListener<SZCard> onHolderItemClickListener = holder.getOnHolderItemClickListener();
        // The click does nothing when no listener is set.
        if (onHolderItemClickListener != null) {
            adapterPosition = holder.getAdapterPosition();
            onHolderItemClickListener.onHolderChildItemEvent(holder, adapterPosition, item, 8);
        }
    }
}
