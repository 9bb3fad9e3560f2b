package com.lenovo.anyshare.help.feedback.msg.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/** Enables the send button while the input holds some text. */
class InputTextWatcher implements TextWatcher {
    final FeedbackInputController controller;

    InputTextWatcher(FeedbackInputController controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        controller.sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
