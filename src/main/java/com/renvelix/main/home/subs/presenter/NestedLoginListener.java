/*
 * One-shot login listener: every outcome unregisters it from LoginManager, so it reacts to a
 * single login attempt. Only a successful login continues, opening the router's link page with the
 * presenter's stats page.
 */
package com.renvelix.main.home.subs.presenter;

import com.renvelix.main.home.subs.INestedSubscriptionView;
import com.talnero.component.login.config.LoginConfig;

import funu.HashTagModel;
import funu.LoginListener;
import funu.LoginManager;

class NestedLoginListener implements LoginListener {
    final NestedSubscriptionPresenter<INestedSubscriptionView> presenter;

    NestedLoginListener(NestedSubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginCancel(LoginConfig config) {
        // Removing on cancel as well keeps an abandoned attempt from leaving this listener
        // registered.
        LoginManager.removeLoginListener(this);
    }

    @Override
    public void onLoginFailed(LoginConfig config) {
        LoginManager.removeLoginListener(this);
    }

    @Override
    public void onLoginSuccess(LoginConfig config) {
        LoginManager.removeLoginListener(this);
        HashTagModel hashTagModel = presenter.getRouter();
        // Passes null as the title argument.
        hashTagModel.showLinkWithTitle(presenter.getView().getActivity(),presenter.getStatsPage(),null);
    }

    @Override
    public void onLogined(LoginConfig config) {
        LoginManager.removeLoginListener(this);
    }
}
