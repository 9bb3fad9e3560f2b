package com.talnero.comment;

/**
 * Opens the comment input, passing the layout's mShowEmoji flag as read at run time.
 */
class ShowEmojiRunnable implements Runnable {
    final CommentLayout layout;

    ShowEmojiRunnable(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
    }

    public void run() {
        layout.mCommentPresenter.openInput(this.layout.mShowEmoji);
    }
}
