/*
 * Task that runs InstallFlow.startup in the background. It then calls InstallFlow.startupDone from
 * its callback, whether or not startup threw.
 */
package com.talnero.ads.download;

import funu.TaskBase;

final class StartupInstallTask extends TaskBase.Task {
    StartupInstallTask() {
    }

    @Override
    public void execute() throws Exception {
        InstallFlow.startup();
    }

    @Override
    public void callback(Exception exc) {
        InstallFlow.startupDone();
    }
}
