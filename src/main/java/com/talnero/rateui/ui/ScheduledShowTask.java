/*
 * A task that shows its TipsPopupView when TaskExecutor runs its callback, whatever exception it
 * is given.
 */
package com.talnero.rateui.ui;

import funu.TaskExecutor;

class ScheduledShowTask extends TaskExecutor.Task {

    private final TipsPopupView owner;

    ScheduledShowTask(TipsPopupView owner) {
        this.owner = owner;
    }

    @Override
    public void callback(Exception e) {
        this.owner.show();
    }
}
