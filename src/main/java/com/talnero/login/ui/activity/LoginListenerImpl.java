/*
 * Login listener for the choose-login screen. Only a successful login has an effect, which is to
 * close the activity; the other three callbacks do nothing.
 */
package com.talnero.login.ui.activity;

import com.talnero.component.login.config.LoginConfig;

import funu.LoginListener;

class LoginListenerImpl implements LoginListener {
    final ChooseLoginActivity activity;

    LoginListenerImpl(ChooseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogined(LoginConfig loginConfig) {

    }

    @Override
    public void onLoginFailed(LoginConfig loginConfig) {

    }

    @Override
    public void onLoginSuccess(LoginConfig loginConfig) {
        activity.finish();
    }

    @Override
    public void onLoginCancel(LoginConfig loginConfig) {

    }
}
