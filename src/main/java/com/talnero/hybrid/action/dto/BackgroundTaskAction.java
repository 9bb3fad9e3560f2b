/*
 * A task whose execute only calls BackgroundJob.run(). Its callback ignores the Exception
 * argument, so no result or error is reported.
 */
package com.talnero.hybrid.action.dto;

import funu.BackgroundJob;
import funu.TaskHelper;

class BackgroundTaskAction extends TaskHelper.Task {

    final PhotoShareAction owner;

    BackgroundTaskAction(PhotoShareAction owner) {
        this.owner = owner;
    }

    @Override
    public void execute() throws Exception {
        BackgroundJob.run();
    }

    @Override
    public void callback(Exception e) {

    }
}
