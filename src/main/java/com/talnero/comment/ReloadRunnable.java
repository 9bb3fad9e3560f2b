package com.talnero.comment;

/**
 * Reloads comments without the emoji flag; does nothing when no presenter is attached.
 */
class ReloadRunnable implements Runnable {
    final CommentLayout layout;

    ReloadRunnable(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
    }

    public void run() {
        if (layout.mCommentPresenter != null) {
            layout.mCommentPresenter.loadComments(false);
        }
    }
}
