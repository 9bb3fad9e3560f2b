/*
 * Forwards a click on a comment header to the holder's item listener as child event code 9, with
 * the holder's adapter position and data, and ignores the click while no listener is set.
 */
package com.talnero.comment.viewholder;

import android.view.View;

class CommentHeaderClickListener implements View.OnClickListener {
    final CommentHeaderViewHolder holder;

    CommentHeaderClickListener(CommentHeaderViewHolder commentHeaderViewHolder) {
        this.holder = commentHeaderViewHolder;
    }

    public void onClick(View view) {
        if (this.holder.getOnHolderItemClickListener() != null) {
            this.holder.getOnHolderItemClickListener().onHolderChildItemEvent(this.holder, this.holder.getAdapterPosition(), this.holder.getData(), 9);
        }
    }
}
