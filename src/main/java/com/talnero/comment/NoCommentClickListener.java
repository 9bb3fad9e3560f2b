package com.talnero.comment;

import android.view.View;

import funu.StatsReporter;

/**
 * The empty state's add-comment tap: it opens the input and reports the click only when a presenter exists.
 */
class NoCommentClickListener implements View.OnClickListener {
    final CommentLayout layout;

    NoCommentClickListener(CommentLayout commentLayout) {
        super();
        this.layout = commentLayout;
    }

    public void onClick(View view) {
        if (layout.mCommentPresenter != null) {
            layout.mCommentPresenter.openInput(false);
            StatsReporter.reportClick(layout.getStatsBean("/nocomment/0"));
        }
    }
}
