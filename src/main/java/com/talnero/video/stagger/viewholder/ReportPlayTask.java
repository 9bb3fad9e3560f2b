/*
 * TaskExecutor task that, on execute, passes the holder's current basic item id to
 * SettingsHolder's record; the reason string goes to the Task superclass.
 */
package com.talnero.video.stagger.viewholder;

import funu.SettingsHolder;
import funu.TaskExecutor;

class ReportPlayTask extends TaskExecutor.Task {

    final StaggeredVideoCardHolder holder;

    ReportPlayTask(StaggeredVideoCardHolder holder, String reason) {
        super(reason);
        this.holder = holder;
    }

    @Override
    public void execute() {
        SettingsHolder.getInstance().record(holder.getBasicData().getItemId());
    }
}
