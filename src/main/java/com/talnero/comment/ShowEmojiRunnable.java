package com.talnero.comment;

/**
 * Reloads comments, passing the layout's mShowEmoji flag as read at run time.
 */
class ShowEmojiRunnable implements Runnable {
    final CommentLayout layout;

    ShowEmojiRunnable(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
    }

    public void run() {
        layout.mCommentPresenter.loadComments(this.layout.mShowEmoji);
    }
}
