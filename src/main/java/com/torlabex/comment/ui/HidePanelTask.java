/*
 * Delayed task that hides the emoji panel, doing nothing if the input view was detached from its
 * window after posting.
 */
package com.torlabex.comment.ui;

class HidePanelTask implements Runnable {

    final CommentInputView inputView;

    HidePanelTask(CommentInputView owner) {
        this.inputView = owner;
    }

    @Override
    public void run() {
        if (inputView.attached) {
            inputView.hideEmojiPanel();
        }
    }
}
