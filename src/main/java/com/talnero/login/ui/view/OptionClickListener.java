/*
 * Click handler bound to one login option tag; each tap passes that tag to
 * CombinedLoginChooseView.startLogin, with no filtering of repeated taps.
 */
package com.talnero.login.ui.view;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final CombinedLoginChooseView chooseView;
    final String optionTag;

    OptionClickListener(CombinedLoginChooseView chooseView, String optionTag) {
        this.chooseView = chooseView;
        this.optionTag = optionTag;
    }

    @Override
    public void onClick(View v) {
        chooseView.startLogin(this.optionTag);
    }

}
