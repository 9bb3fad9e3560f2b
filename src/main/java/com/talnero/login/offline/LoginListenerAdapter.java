/*
 * Relays login outcomes to the offline login page. A successful login closes that page, while a
 * failed or cancelled login resets the account's login state; onLogined does nothing. The activity
 * is held so that success can finish it.
 */
package com.talnero.login.offline;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.rmi.AccountService;

import funu.LoginListener;

class LoginListenerAdapter implements LoginListener {
    final LoginOfflineActivity activity;

    LoginListenerAdapter(LoginOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogined(LoginConfig loginConfig) {
    }

    @Override
    public void onLoginSuccess(LoginConfig loginConfig) {
        this.activity.finish();
    }

    @Override
    public void onLoginFailed(LoginConfig loginConfig) {
        AccountService.getInstance().resetLoginState();
    }

    @Override
    public void onLoginCancel(LoginConfig loginConfig) {
        AccountService.getInstance().resetLoginState();
    }
}
