/*
 * Runs a user-info update as a task, holding the ApiManager lock during the call and logging any
 * client error instead of throwing it.
 */
package com.talnero.user;

import com.talnero.core.Logger;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.TaskExecutor;

class UpdateUserInfoTask extends TaskExecutor.Task {

    final ApiManager apiManager;

    UpdateUserInfoTask(ApiManager apiManager, String str) {
        super(str);
        this.apiManager = apiManager;
    }

    @Override
    public void execute() {
        try {
            // Locking on the shared ApiManager lock keeps this update from overlapping other code
            // that holds the same lock.
            synchronized (this.apiManager.lock) {
                this.apiManager.updateUserInfo();
            }
        } catch (MobileClientException e) {
            Logger.error("ApiManager", "updateUserInfo error: " + e);
        }
    }
}
