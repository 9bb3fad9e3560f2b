/*
 * Scrolls the fragment's list to the position the fragment reports for the captured comment; that
 * position is looked up only when the runnable runs.
 */
package com.talnero.post.detail;

import funu.Comment2;

final class ScrollToItemRunnable implements Runnable {
    final Comment2 item;
    final PostDetailFragment fragment;

    @Override
    public final void run() {
        this.fragment.getLayoutManager().scrollToPosition(this.fragment.getDataPosition(this.item));
    }

    ScrollToItemRunnable(PostDetailFragment postDetailFragment, Comment2 comment2) {
        this.fragment = postDetailFragment;
        this.item = comment2;
    }
}
