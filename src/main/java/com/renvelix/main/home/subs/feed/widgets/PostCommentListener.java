/*
 * Forwards QuickCommentView callbacks to the owning PostBottomCommentBox. Emoji picks become
 * onCommentSubmit calls and comment-page requests become onPostCommentAction calls; each is
 * dropped when the owner has no listener or no post entity. Typed text goes to
 * PostBottomCommentBox.dispatchComment.
 */
package com.renvelix.main.home.subs.feed.widgets;

import com.talnero.minivideo.widget.QuickCommentView;

import funu.Comment2;

class PostCommentListener implements QuickCommentView.CommentCallback {
    final PostBottomCommentBox owner;

    PostCommentListener(final PostBottomCommentBox owner) {
        this.owner = owner;
    }

    @Override
    public void onEmojiClick(String s, String referer) {
        if (null != owner.itemClickListener) {
            if (null != owner.postEntity) {
                owner.itemClickListener.onCommentSubmit(owner.postEntity, s, referer);

            }
        }
    }

    @Override
    public void openCommentPage(boolean b, Comment2 comment2) {
        if (null != owner.itemClickListener) {
            if (null != owner.postEntity) {
                // Only a false flag opens the comment page; a true flag is ignored here.
                if (!b) {
                    owner.itemClickListener.onPostCommentAction(owner.postEntity);
                }
            }
        }
    }

    @Override
    public void sendComment(String s) {
        PostBottomCommentBox.dispatchComment(owner, s);
    }
}
