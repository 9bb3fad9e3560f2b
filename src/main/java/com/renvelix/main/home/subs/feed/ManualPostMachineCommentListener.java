/*
 * Forwards comment box actions on a machine post to the SubsMachinePostViewHolder's SZCard
 * listener. It uses the same event codes, index -1 and payloads as the manual post comment
 * listener, so a handler sees the same events from both holder types.
 */
package com.renvelix.main.home.subs.feed;

import com.renvelix.main.home.subs.feed.widgets.PostBottomCommentBox;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;
import com.talnero.post.bean.PostEntity;

import funu.Comment2;

public final class ManualPostMachineCommentListener implements PostBottomCommentBox.CommentActionListener {
    
    /** SubsMachinePostViewHolder 实例引用 */
    final SubsMachinePostViewHolder holder;
    
    ManualPostMachineCommentListener(SubsMachinePostViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onCommentClick(Comment2 comment) {
        // With no listener set, each forwarding action here is dropped silently.
        HolderItemClickListener<SZCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildItemEvent(holder, -1, comment, 20129);
        }
    }
    
    @Override
    public void onPostCommentAction(PostEntity postEntity) {
        HolderItemClickListener<SZCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 20131);
        }
    }
    
    @Override
    public void onMoreCommentsClick(PostEntity postEntity) {
        HolderItemClickListener<SZCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            // More-comments carries the post entity as its payload rather than a comment.
            listener.onHolderChildItemEvent(holder, -1, postEntity, 20130);
        }
    }
    
    @Override
    public void onCommentSubmit(PostEntity postEntity, String emoji, String text) {
        // As with the manual post listener, emoji and text stay out of the event.
        HolderItemClickListener<SZCard> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildItemEvent(holder, -1, postEntity, 20132);
        }
    }
    
    @Override
    public void onHideRequested() {
    }
}
