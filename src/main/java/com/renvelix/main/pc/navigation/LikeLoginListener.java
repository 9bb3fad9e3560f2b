/*
 * Listens for login results and opens the liked-videos page once a login started from the "like
 * videos" portal succeeds. On that success it reports the click and removes itself from the login
 * manager, so it acts once. Failure, cancel and already-logged-in callbacks do nothing and leave
 * it registered.
 */
package com.renvelix.main.pc.navigation;

import android.content.Context;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.like.ui.LikedHistoryActivity;
import com.talnero.stats.CommonStats;

import funu.LoginListener;
import funu.LoginManager;

final class LikeLoginListener implements LoginListener {
    final Context context;

    LikeLoginListener(Context context) {
        this.context = context;
    }

    @Override // funu.LoginListener
    public void onLoginSuccess(LoginConfig loginConfig) {
        // A success from any other portal is ignored, and the listener stays registered for a
        // later matching one.
        if (loginConfig.getPortal().equals("like videos")) {
            LikedHistoryActivity.start(this.context, "from_me");
            CommonStats.reportClick("view_like");
            LoginManager.removeLoginListener(this);
        }
    }

    @Override // funu.LoginListener
    public void onLogined(LoginConfig loginConfig) {
    }

    @Override // funu.LoginListener
    public void onLoginFailed(LoginConfig loginConfig) {
    }

    @Override // funu.LoginListener
    public void onLoginCancel(LoginConfig loginConfig) {
    }
}
