/*
 * Swaps the nickname field's background drawable on focus change. One drawable is used while the
 * field has focus and another once it loses focus.
 */
package com.talnero.login.ui.activity;

import android.view.View;

import video.watchit.R;

class NicknameFocusListener implements View.OnFocusChangeListener {
    final FunuAccountSettingsActivity activity;

    NicknameFocusListener(FunuAccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            activity.mNickNameEditText.setBackgroundResource(R.drawable.iv);
        } else {
            activity.mNickNameEditText.setBackgroundResource(R.drawable.iw);
        }

    }
}
