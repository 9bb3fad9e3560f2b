/*
 * Forwards a click on a comment row to the holder's item listener as child event code 2, but drops
 * clicks that ClickUtils reports as a fast double click.
 */
package com.talnero.comment.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.talnero.core.utils.ui.ClickUtils;

class CommentItemClickListener implements View.OnClickListener {
    final ViewGroup container;
    final CommentViewHolder viewHolder;

    CommentItemClickListener(CommentViewHolder commentViewHolder, ViewGroup viewGroup) {
        this.viewHolder = commentViewHolder;
        this.container = viewGroup;
    }

    public void onClick(View view) {
        // The debounce check is keyed on the container passed to the constructor, not on the
        // clicked view.
        if (ClickUtils.isFastDoubleClick(this.container)) {
            return;
        }
        if (this.viewHolder.getOnHolderItemClickListener() != null) {
            this.viewHolder.getOnHolderItemClickListener().onHolderChildItemEvent(this.viewHolder, this.viewHolder.getAdapterPosition(), this.viewHolder.getData(), 2);
        }
    }
}
