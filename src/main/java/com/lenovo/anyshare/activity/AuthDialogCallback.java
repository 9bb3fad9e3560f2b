/*
 * Task whose callback makes the owning StorageSetActivity show its authorization dialog, whatever
 * exception it is passed.
 */
package com.lenovo.anyshare.activity;

import funu.TaskExecutor;

class AuthDialogCallback extends TaskExecutor.UiTask {
    final StorageSetActivity activity;

    AuthDialogCallback(StorageSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Exception e) {
        this.activity.showAuthDialog();
    }
}
