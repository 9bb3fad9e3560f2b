package com.talnero.rmi;

import com.talnero.user.UserManager;

import funu.Task;

/**
 * Runs at each launch: drops a login that was left unfinished (see UserManager#logout).
 */
final class LogoutTask extends Task {
    @Override
    public void run() {
        UserManager.getInstance().logout();
    }
}
