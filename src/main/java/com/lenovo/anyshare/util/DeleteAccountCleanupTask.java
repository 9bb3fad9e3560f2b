package com.lenovo.anyshare.util;

import funu.TaskExecutor;

/**
 * Runs on the main thread once the account is gone: tells the delete listeners, then returns to
 * the home page.
 */
final class DeleteAccountCleanupTask extends TaskExecutor.UITask {

    @Override
    public void callback(Exception e) {
        AccountDeleter.notifyDeleteListeners();
        AccountDeleter.returnToHomeAfterDelete();
    }
}
