/*
 * Performs the visitor login for LoginOfflineActivity. execute clears the token, account and
 * cache, then stores the guest id as the nickname with login type 1 and tracks it. It then logs in
 * as "visitor" and notifies login and user-change observers. callback restores the page's key
 * handling and hides the progress view. It then either resets the login state on an exception or
 * closes the page.
 */
package com.talnero.login.offline;

import android.view.View;

import com.talnero.core.Logger;
import com.talnero.core.stats.StatsReporter;
import com.talnero.rmi.AccountService;
import com.talnero.user.UserManager;

import funu.LoginFlags;
import funu.LoginManager;
import funu.TaskExecutor;
import funu.UserChangedObserver;
import funu.UserTracker;
import funu.GameNavigator;
import funu.UserPrefs;

class VisitorLoginTask extends TaskExecutor.AsyncTaskBase {
    final LoginOfflineActivity activity;

    VisitorLoginTask(LoginOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() throws Exception {
        GameNavigator.trackLogin(this.activity.mPortal, "skip");
        // Old credentials and cached data are cleared before the visitor identity is written, so
        // the visitor login starts from an emptied account.
        AccountService.getInstance().setToken(null);
        AccountService.getInstance().reset();
        AccountService.getInstance().clearCache();
        String guestId = UserPrefs.getGuestId();
        UserPrefs.setNickname(guestId);
        UserPrefs.setLoginType(1);
        LoginFlags.setSkipFlag(false);
        // Tracking runs only when the stats registry exists. The login goes ahead either way.
        if (StatsReporter.getInstance() != null) {
            UserTracker.track(guestId);
            UserTracker.track(1);
            UserTracker.track(guestId, 1);
        }
        AccountService.getInstance().loginWith("visitor", "");
        UserManager.getInstance().clear();
        LoginManager.notifyLoggedIn();
        UserChangedObserver.notifyChanged();
    }

    @Override
    public void callback(Exception e) {
        // Restored on both outcomes, so after a failure the back key can start another visitor
        // login.
        this.activity.mCancelEnable = true;
        this.activity.mProgressContainer.setVisibility(View.GONE);
        if (e != null) {
            // A failure leaves the page open and resets the login state, the same way a failed or
            // cancelled login does in LoginListenerAdapter.
            AccountService.getInstance().resetLoginState();
            Logger.error("LoginOfflineActivity", "login offline, visitor login ", e);
            return;
        }
        // finish also clears the OfflineLoginGuard flag.
        this.activity.finish();
    }
}
