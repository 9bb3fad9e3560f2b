/*
 * A MainThreadTask step that hands all of its work to the shared AdStartupTasks.levelTask.
 */
package com.renvelix.app.launch.task.splash;

import com.talnero.ads.AdStartupTasks;
import com.talnero.taskdispatcher.task.impl.MainThreadTask;

public class FlashLevelTask extends MainThreadTask {

    @Override
    public void run() {
        AdStartupTasks.levelTask.run();
    }
}
