package funu;

import com.renvelix.app.launcher.LaunchTracker;
import com.talnero.taskdispatcher.task.impl.MainThreadTask;

/**
 * The last task of AppLaunchInitializer's attach phase: marks the phase's end in the launch
 * timing.
 */
class AttachFinishTask extends MainThreadTask {
    final AppLaunchInitializer initializer;

    AttachFinishTask(AppLaunchInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        LaunchTracker.getInstance().mark("App_attach_tasks");
    }
}
