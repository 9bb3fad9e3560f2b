/*
 * An AsyncTaskJob step that runs the shared LogoutTaskHolder.logoutTask, then calls
 * HelpSettingsStore.init, always in that order within one run.
 */
package com.renvelix.app.launch.task.splash;

import com.lenovo.anyshare.help.HelpSettingsStore;
import com.talnero.rmi.LogoutTaskHolder;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

public class FlashSubTask extends AsyncTaskJob {

    @Override
    public void run() {
        LogoutTaskHolder.logoutTask.run();
        HelpSettingsStore.init();
    }
}
