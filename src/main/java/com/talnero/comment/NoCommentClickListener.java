package com.talnero.comment;

import android.view.View;

import funu.StatsReporter;

/**
 * Retry from the empty state; it reloads and reports the click only when a presenter exists.
 */
class NoCommentClickListener implements View.OnClickListener {
    final CommentLayout layout;

    NoCommentClickListener(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
    }

    public void onClick(View view) {
        if (layout.mCommentPresenter != null) {
            layout.mCommentPresenter.loadComments(false);
            StatsReporter.reportClick(layout.getStatsBean("/nocomment/0"));
        }
    }
}
