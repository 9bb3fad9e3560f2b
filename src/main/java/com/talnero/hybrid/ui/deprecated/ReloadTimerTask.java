/*
 * The timeout WebMarketActivity schedules on a Timer; on the Timer's thread it only hands a
 * TimeoutCallback to TaskExecutor.
 */
package com.talnero.hybrid.ui.deprecated;

import funu.TaskExecutor;

import java.util.TimerTask;

class ReloadTimerTask extends TimerTask {

    final WebMarketActivity activity;

    ReloadTimerTask(WebMarketActivity webMarketActivity) {
        activity = webMarketActivity;
    }

    public void run() {
        TaskExecutor.exec(new TimeoutCallback(this));
    }
}
