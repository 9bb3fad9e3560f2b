package com.talnero.comment.ui;

import android.view.ViewGroup;

/**
 * Detaches the comment layout from its parent when that parent is a ViewGroup, and does nothing
 * when the layout is already detached.
 */
class RemoveViewTask implements Runnable {
    final BaseCommentLayout layout;

    RemoveViewTask(BaseCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }
}
