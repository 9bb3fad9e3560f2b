package com.talnero.comment;

/**
 * Opens the comment input without the emoji panel; does nothing when no presenter is attached.
 */
class ReloadRunnable implements Runnable {
    final CommentLayout layout;

    ReloadRunnable(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
    }

    public void run() {
        if (layout.mCommentPresenter != null) {
            layout.mCommentPresenter.openInput(false);
        }
    }
}
