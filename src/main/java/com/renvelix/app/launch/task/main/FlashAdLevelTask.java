/*
 * Runs the ad module's flashLevel runnable as a dispatcher task that overrides only run.
 */
package com.renvelix.app.launch.task.main;

import com.talnero.ads.AdTasks;
import com.talnero.taskdispatcher.task.impl.MainThreadTask;

public class FlashAdLevelTask extends MainThreadTask {
    @Override
    public void run() {
        AdTasks.flashLevel.run();
    }
}
