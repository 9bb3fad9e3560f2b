/*
 * A startup step that extends MainThreadTask and passes its inherited context to
 * InitDelayWorker.scheduleInit.
 */
package com.renvelix.app.launch.task.splash;

import com.renvelix.worker.category.InitDelayWorker;
import com.talnero.taskdispatcher.task.impl.MainThreadTask;

public class FlashInitDelayTask extends MainThreadTask {

    @Override
    public void run() {
        InitDelayWorker.scheduleInit(context);
    }
}
