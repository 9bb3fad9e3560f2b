/*
 * Relays word-limit events from the filter and from insertEmoji to the listener set through
 * setOnWordLimitListener; without one they are dropped.
 */
package com.torlabex.comment.ui;

class WordLimitCallback implements WordLimitFilter.WordLimitListener {

    final CommentInputView inputView;

    WordLimitCallback(CommentInputView owner) {
        this.inputView = owner;
    }

    @Override
    public void onWordLimitReached() {
        if (inputView.wordLimitListener != null) {
            inputView.wordLimitListener.onWordLimitReached();
        }
    }
}
