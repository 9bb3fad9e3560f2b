package funu;

import com.renvelix.app.launcher.LaunchTracker;
import com.talnero.taskdispatcher.ExecutorProvider;

/**
 * Told when AppLaunchInitializer's onCreate tasks have all finished: marks it in the launch
 * timing.
 */
class LaunchCallback implements ExecutorProvider.Callback {
    final AppLaunchInitializer initializer;

    LaunchCallback(AppLaunchInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onTasksFinished() {
        LaunchTracker.getInstance().mark("App_onCreate_tasks");
    }
}
