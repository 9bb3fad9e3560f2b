/*
 * Reports a click as a child-item event with code 15 to the video holder's item-click listener. It
 * uses the holder's adapter position read during the click and the item fixed when the listener
 * was built.
 */
package com.talnero.post.vh;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;

final class PostVideoCommentClickListener implements View.OnClickListener {
    final PostVideoItemViewHolder holder;
    final SZItem item;

    PostVideoCommentClickListener(PostVideoItemViewHolder holder, SZItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition;
        HolderItemClickListener<SZCard> onHolderItemClickListener = holder.getOnHolderItemClickListener();
        // The listener is fetched on every click, so a null one makes the click a no-op.
        if (onHolderItemClickListener != null) {
            adapterPosition = holder.getAdapterPosition();
            onHolderItemClickListener.onHolderChildItemEvent(holder, adapterPosition, item, 15);
        }
    }
}
