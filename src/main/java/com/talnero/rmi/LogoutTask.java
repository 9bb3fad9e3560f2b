package com.talnero.rmi;

import com.talnero.user.UserManager;

import funu.RunnableTask;

/**
 * Runs a user logout when executed.
 */
final class LogoutTask extends RunnableTask {
    @Override
    public void run() {
        UserManager.getInstance().logout();
    }
}
