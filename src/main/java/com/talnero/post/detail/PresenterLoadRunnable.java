/*
 * Runs later to call updateInput(false) on the fragment's comment presenter, and skips the call
 * when no presenter exists yet.
 */
package com.talnero.post.detail;

import funu.CommentPresenter2;

final class PresenterLoadRunnable implements Runnable {
    final PostDetailFragment fragment;

    @Override
    public final void run() {
        CommentPresenter2 commentPresenter2 = this.fragment.getPresenter();
        if (commentPresenter2 != null) {
            commentPresenter2.updateInput(false);
        }
    }

    PresenterLoadRunnable(PostDetailFragment postDetailFragment) {
        this.fragment = postDetailFragment;
    }
}
