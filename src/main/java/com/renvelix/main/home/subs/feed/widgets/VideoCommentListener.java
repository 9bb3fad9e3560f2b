/*
 * Adapts QuickCommentView callbacks to a VideoBottomCommentBox. Emoji picks and comment-page
 * requests go to the box's OnItemClickListener along with its bound item, and are skipped when
 * either is null. Typed text goes straight to submitComment, which does its own checks for the
 * item, the network and login.
 */
package com.renvelix.main.home.subs.feed.widgets;

import com.talnero.minivideo.widget.QuickCommentView;

import funu.Comment2;

class VideoCommentListener implements QuickCommentView.CommentCallback {

    final VideoBottomCommentBox owner;

    VideoCommentListener(final VideoBottomCommentBox owner) {
        this.owner = owner;
    }

    @Override
    public void onEmojiClick(String s, String referer) {
        if (null != owner.itemClickListener) {
            if (null != owner.item) {
                owner.itemClickListener.onEmojiSelected(owner.item, s, referer);

            }
        }
    }

    @Override
    public void openCommentPage(boolean b, Comment2 comment2) {
        if (null != owner.itemClickListener) {
            if (null != owner.item) {
                // Only a false flag opens the comment page; a true flag is ignored here.
                if (!b) {
                    owner.itemClickListener.onOpenCommentPage(owner.item);
                }
            }
        }
    }

    @Override
    public void sendComment(String s) {
        owner.submitComment(s);
    }

}
