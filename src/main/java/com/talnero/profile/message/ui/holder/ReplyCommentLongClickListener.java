/*
 * Forwards a long press on a ReplyCommentViewHolder view to the holder's item listener as a
 * child-view event with code 20123.
 */
package com.talnero.profile.message.ui.holder;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.profile.message.entities.Message;

final class ReplyCommentLongClickListener implements View.OnLongClickListener {
    final ReplyCommentViewHolder holder;

    ReplyCommentLongClickListener(ReplyCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        HolderItemClickListener<Message> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 20123);
        }
        // Returns true even when no listener is set, so every long press is consumed and no
        // ordinary click follows it.
        return true;
    }
}
