/*
 * A process-wide singleton holding one atomic flag that marks the offline login page as open.
 * showKickedDialog sets the flag and opens the page only when the flag was clear, so repeated
 * calls open at most one page. LoginOfflineActivity.finish clears the flag again, and isKicked
 * reads it.
 */
package com.talnero.login.offline;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.lang.AppContext;

import funu.LoginNavigator;
import funu.NavigationManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class OfflineLoginGuard {
    private AtomicBoolean loginInProgress = new AtomicBoolean(false);
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile OfflineLoginGuard instance = null;

    private OfflineLoginGuard() {
    }

    public static OfflineLoginGuard getInstance() {
        if (instance == null) {
            synchronized (OfflineLoginGuard.class) {
                if (instance == null) {
                    instance = new OfflineLoginGuard();
                }
            }
        }
        return instance;
    }

    public boolean acquireLoginLock() {
        // compareAndSet changes false to true atomically, so exactly one caller sees false here
        // and the flag becomes set. Every call made while the flag is set returns true and changes
        // nothing.
        return !this.loginInProgress.compareAndSet(false, true);
    }

    public void startOfflineLogin(FragmentActivity context) {
        // Both navigations use the application context from AppContext rather than the activity
        // that was passed in.
        LoginNavigator.openLogin(AppContext.getContext(), false);
        NavigationManager.getInstance().build("/login/activity/loginOffline").launch(AppContext.getContext());
    }

    /** True while the offline page of an ended login is open. */
    public boolean isKicked() {
        return this.loginInProgress.get();
    }

    /** Opens the offline page once for a login that has ended, unless it is open already. */
    public void showKickedDialog(FragmentActivity activity) {
        if (!acquireLoginLock()) {
            startOfflineLogin(activity);
        }
    }

    public void setLoginInProgress(boolean value) {
        this.loginInProgress.set(value);
    }
}
