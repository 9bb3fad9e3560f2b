/*
 * Forwards comment box actions on a manual image-text post to the holder's item click listener,
 * using -1 as the index for item events. A tapped comment goes out as 20129 with the comment as
 * payload, and the post comment action goes out as child-view event 20131. More-comments and
 * submit go out as 20130 and 20132, each with the post entity as payload.
 */
package com.renvelix.main.home.subs.feed;

import com.renvelix.main.home.subs.feed.widgets.PostBottomCommentBox;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.post.bean.PostEntity;

import funu.Comment2;
import funu.PostCardItem;

public final class ManualPostCommentListener implements PostBottomCommentBox.CommentActionListener {
    final SubsManualPostImageTextHolder holder;

    ManualPostCommentListener(SubsManualPostImageTextHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onCommentClick(Comment2 comment) {

        HolderItemClickListener<PostCardItem> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildItemEvent(holder, -1, comment, 20129);
        }
    }

    @Override
    public void onPostCommentAction(PostEntity postEntity) {

        HolderItemClickListener<PostCardItem> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, 20131);
        }
    }

    @Override
    public void onMoreCommentsClick(PostEntity postEntity) {

        HolderItemClickListener<PostCardItem> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildItemEvent(holder, -1, postEntity, 20130);
        }
    }

    @Override
    public void onCommentSubmit(PostEntity postEntity, String emoji, String text) {

        // The emoji and text arguments are not part of the event; only the post entity is sent.
        HolderItemClickListener<PostCardItem> listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildItemEvent(holder, -1, postEntity, 20132);
        }
    }

    @Override
    public void onHideRequested() {

    }
}
