/*
 * Posted by requestInputFocusDelayed; after the 50 ms delay it requests focus on the input field.
 */
package com.torlabex.comment.ui;

class FocusInputTask implements Runnable {

    final CommentInputView inputView;

    FocusInputTask(CommentInputView owner) {
        this.inputView = owner;
    }

    @Override
    public void run() {
        inputView.inputEditText.requestFocus();
    }
}
