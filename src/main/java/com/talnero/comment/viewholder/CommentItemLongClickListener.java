/*
 * Forwards a long press on a comment row to the holder's item listener as child event code 4.
 */
package com.talnero.comment.viewholder;

import android.view.View;

class CommentItemLongClickListener implements View.OnLongClickListener {
    final CommentViewHolder holder;

    CommentItemLongClickListener(CommentViewHolder commentViewHolder) {
        this.holder = commentViewHolder;
    }

    public boolean onLongClick(View view) {
        if (this.holder.getOnHolderItemClickListener() == null) {
            // Returning false leaves the long press unconsumed when nobody listens, while true
            // marks it as handled.
            return false;
        }
        this.holder.getOnHolderItemClickListener().onHolderChildItemEvent(this.holder, this.holder.getAdapterPosition(), this.holder.getData(), 4);
        return true;
    }
}
