/*
 * Handler for the third login option: each tap hands its stored tag to
 * CombinedLoginChooseView.startLogin, and repeated taps are not filtered.
 */
package com.talnero.login.ui.view;

import android.view.View;

class ThirdOptionClickListener implements View.OnClickListener {
    final CombinedLoginChooseView chooseView;
    final String optionTag;

    ThirdOptionClickListener(CombinedLoginChooseView chooseView, String optionTag) {
        this.chooseView = chooseView;
        this.optionTag = optionTag;
    }

    @Override
    public void onClick(View v) {
        chooseView.startLogin(this.optionTag);
    }

}
