/*
 * Scrolls the comment list so the given comment is in view. The data position is looked up when
 * run executes, not when the runnable is built, so rows added in between are counted.
 */
package com.talnero.comment;

import funu.Comment2;

class ScrollToCommentRunnable implements Runnable {
    final CommentLayout layout;
    final Comment2 comment;

    ScrollToCommentRunnable(CommentLayout commentLayout, Comment2 comment) {
        super();
        this.layout = commentLayout;
        this.comment = comment;
    }

    public void run() {
        layout.mCommentLayoutManager.scrollToPosition(layout.getDataPosition(comment));
    }
}
