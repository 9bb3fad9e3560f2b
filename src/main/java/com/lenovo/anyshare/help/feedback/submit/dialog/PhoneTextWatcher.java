package com.lenovo.anyshare.help.feedback.submit.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the phone input to digits, spaces and a leading plus, dropping any other character typed. */
class PhoneTextWatcher implements TextWatcher {
    final FeedbackPhoneInputDialog dialog;
    private boolean filtering;

    PhoneTextWatcher(FeedbackPhoneInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (filtering) {
            return;
        }
        filtering = true;
        for (int i = s.length() - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (!Character.isDigit(c) && c != ' ' && !(c == '+' && i == 0)) {
                s.delete(i, i + 1);
            }
        }
        filtering = false;
    }
}
