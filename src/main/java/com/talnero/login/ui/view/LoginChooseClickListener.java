/*
 * Forwards a tap to the secondary action of the LoginChooseView's callback. It reads the callback
 * at click time, so a callback set later still applies. Fast repeat taps are dropped, and a null
 * callback means nothing happens.
 */
package com.talnero.login.ui.view;

import android.view.View;

import com.talnero.core.utils.ui.ClickUtils;

class LoginChooseClickListener implements View.OnClickListener {
    final LoginChooseView chooseView;

    LoginChooseClickListener(LoginChooseView chooseView) {
        this.chooseView = chooseView;
    }

    @Override
    public void onClick(View view) {
        // ignore repeated clicks
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        LoginChooseCallback callback = chooseView.callback;
        if (callback != null) {
            callback.onSecondaryAction();
        }
    }
}
