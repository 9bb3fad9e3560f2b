/*
 * Forwards a comment row click to the holder's item listener as child event code 8, the same code
 * CommentItemAltClickListener sends, and does nothing without a listener.
 */
package com.talnero.comment.viewholder;

import android.view.View;

class CommentItemTapClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    CommentItemTapClickListener(CommentViewHolder commentViewHolder) {
        this.holder = commentViewHolder;
    }

    public void onClick(View view) {
        if (this.holder.getOnHolderItemClickListener() != null) {
            this.holder.getOnHolderItemClickListener().onHolderChildItemEvent(this.holder, this.holder.getAdapterPosition(), this.holder.getData(), 8);
        }
    }
}
