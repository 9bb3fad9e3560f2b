/*
 * Handles taps in the common-emoji row. An emoji tap is inserted and reported with source 1 and
 * its row position. A flash tap asks the emoji listener for pending text and splices it in at the
 * cursor, storing the text on either side in the input view's pending fields.
 */
package com.torlabex.comment.ui;

import android.text.TextUtils;

class UsualEmojiCallback implements UsualEmojiLayout.OnEmojiSelectListener {

    final CommentInputView inputView;

    UsualEmojiCallback(CommentInputView owner) {
        this.inputView = owner;
    }

    @Override
    public void onEmojiClick(int position, String emojiStr) {
        inputView.insertEmoji(emojiStr);
        if (inputView.emojiClickListener != null) {
            inputView.emojiClickListener.onEmojiInserted(1, emojiStr, position);
        }
    }

    @Override
    public void onFlashClick(FlashView flashView) {
        if (inputView.emojiClickListener == null) {
            return;
        }
        String pendingText = inputView.emojiClickListener.getPendingText();
        if (TextUtils.isEmpty(pendingText)) {
            return;
        }

        // The split is taken only on the first flash tap; later taps rebuild from the same halves,
        // so new pending text replaces the earlier text instead of stacking, until
        // clearPendingText resets them.
        if (inputView.textBeforeCursor == null && inputView.textAfterCursor == null) {
            String currentInput = inputView.inputEditText.getText().toString();
            int cursor = inputView.inputEditText.getSelectionStart();
            if (cursor == 0) {
                inputView.textBeforeCursor = "";
                inputView.textAfterCursor = currentInput;
            } else if (cursor == currentInput.length()) {
                inputView.textBeforeCursor = currentInput;
                inputView.textAfterCursor = "";
            } else {
                inputView.textBeforeCursor = currentInput.substring(0, cursor);
                inputView.textAfterCursor = currentInput.substring(cursor);
            }
        }

        inputView.emojiClickListener.onSayHiChanged(flashView.isSayHi);

        if (TextUtils.isEmpty(inputView.textBeforeCursor)) {
            inputView.textBeforeCursor = "";
        }
        if (TextUtils.isEmpty(inputView.textAfterCursor)) {
            inputView.textAfterCursor = "";
        } else {
            inputView.textAfterCursor = inputView.textAfterCursor;
        }

        // With cursor 2, before "ab", 148 pending chars and after "cd", the merge is 152 chars and
        // is cut to the limit of 150, dropping "cd"; the cursor goes to min(150, 150).
        int cursorPos = inputView.textBeforeCursor.length();
        inputView.mergedText = inputView.textBeforeCursor + pendingText + inputView.textAfterCursor;

        if (inputView.mergedText.length() > inputView.wordLimit) {
            inputView.mergedText = inputView.mergedText.substring(0, inputView.wordLimit);
        }
        inputView.inputEditText.setText(inputView.mergedText);
        inputView.inputEditText.setSelection(Math.min(inputView.wordLimit, cursorPos + pendingText.length()));
    }
}
