/*
 * Forwards a comment header click to the holder's item listener as child event code 9, the same
 * code CommentHeaderClickListener sends, so the receiver cannot tell the two apart by code alone.
 */
package com.talnero.comment.viewholder;

import android.view.View;

class CommentHeaderRepeatClickListener implements View.OnClickListener {
    final CommentHeaderViewHolder holder;

    CommentHeaderRepeatClickListener(CommentHeaderViewHolder commentHeaderViewHolder) {
        this.holder = commentHeaderViewHolder;
    }

    public void onClick(View view) {
        if (this.holder.getOnHolderItemClickListener() != null) {
            this.holder.getOnHolderItemClickListener().onHolderChildItemEvent(this.holder, this.holder.getAdapterPosition(), this.holder.getData(), 9);
        }
    }
}
