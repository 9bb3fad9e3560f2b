/*
 * Forwards a click on a comment row to the holder's item listener as child event code 8, with its
 * adapter position and data, and does nothing while no listener is set.
 */
package com.talnero.comment.viewholder;

import android.view.View;

class CommentItemAltClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    CommentItemAltClickListener(CommentViewHolder commentViewHolder) {
        this.holder = commentViewHolder;
    }

    public void onClick(View view) {
        if (this.holder.getOnHolderItemClickListener() != null) {
            this.holder.getOnHolderItemClickListener().onHolderChildItemEvent(this.holder, this.holder.getAdapterPosition(), this.holder.getData(), 8);
        }
    }
}
