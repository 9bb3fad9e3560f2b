/*
 * Enables or disables the OK button as the nickname text changes. The rule depends on whether the
 * activity is in the information-completion flow.
 */
package com.talnero.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import funu.UserPrefs;

class NicknameTextWatcher implements TextWatcher {
    final FunuAccountSettingsActivity activity;

    NicknameTextWatcher(FunuAccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Outside that flow, the text must also differ from the stored nickname, so typing the
        // saved name back disables OK again. Inside the flow, any non-empty text is enough.
        if (!activity.isInformationCompleteAction()) {
            if (s.length() > 0 && !s.toString().equals(UserPrefs.getNickName())) {
                activity.mOkButtonLayout.setEnabled(true);
            } else {
                activity.mOkButtonLayout.setEnabled(false);
            }
        } else {
            if (s.length() > 0) {
                activity.mOkButtonLayout.setEnabled(true);
            } else {
                activity.mOkButtonLayout.setEnabled(false);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
