package com.torlabex.comment.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the send button's state in step with the text being typed.
 */
class InputTextWatcher implements TextWatcher {
    final CommentInputView inputView;

    InputTextWatcher(CommentInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        inputView.updateSendButtonState(s);
    }
}
