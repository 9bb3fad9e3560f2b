/*
 * Runs when WebMarketActivity's timeout fires and calls defaultHandle with the intent's fallback
 * values, which does nothing if a result was already handled.
 */
package com.talnero.hybrid.ui.deprecated;

import funu.TaskExecutor;

class TimeoutCallback extends TaskExecutor.UICallback {

    final ReloadTimerTask task;

    TimeoutCallback(ReloadTimerTask reloadTimerTask) {
        task = reloadTimerTask;
    }

    public void callback(Exception e) {
        task.activity.defaultHandle(task.activity.mPkgName, task.activity.mReferrer, task.activity.mUtmSource, task.activity.mUtmMedium, task.activity.mForceUseGp);
    }
}
