/*
 * Routes pager events into the input view: an emoji click is inserted, then reported with source 2
 * and position -1; a delete click removes text before the cursor.
 */
package com.torlabex.comment.ui;

class EmojiCallbackBridge implements EmojiViewPagerAdapter.OnPagerActionListener {

    final CommentInputView inputView;

    EmojiCallbackBridge(CommentInputView owner) {
        this.inputView = owner;
    }

    @Override
    public void onEmojiClick(String emojiStr) {
        inputView.insertEmoji(emojiStr);
        if (inputView.emojiClickListener != null) {
            inputView.emojiClickListener.onEmojiInserted(2, emojiStr, -1);
        }
    }

    @Override
    public void onDeleteClick() {
        inputView.deleteBeforeCursor();
    }
}
