/*
 * Starts the app's launch work in two phases, splash and main. Each phase goes through
 * ExecutorProvider when AppLaunchInitializer reports it enabled, and through a named TaskGroup
 * otherwise. A volatile flag makes the main phase run once. The splash phase queues its full task
 * set on the first call, and on later calls only executes a FlashStartTask.
 */
package funu;

import com.renvelix.app.launch.task.main.FlashAdLevelTask;
import com.renvelix.app.launch.task.splash.FlashInitDelayTask;
import com.renvelix.app.launch.task.splash.FlashLevelTask;
import com.renvelix.app.launch.task.splash.FlashSubTask;
import com.talnero.ads.AdLaunchTasks;
import com.talnero.rmi.LogoutTaskHolder;
import com.talnero.taskdispatcher.ExecutorProvider;

public class LaunchTaskScheduler {
    private static volatile boolean splashStarted;
    private static volatile boolean mainStarted;

    public static void startMainTasks() {
        if (mainStarted) {
            return;
        }
        if (AppLaunchInitializer.isEnabled()) {
            ExecutorProvider manager = ExecutorProvider.getInstance();
            manager.addTask(new FlashAdLevelTask());
            manager.start();
        } else {
            TaskGroup group = TaskGroup.create("main");
            group.add(AdLaunchTasks.mainTask);
            group.start();
        }
        // The flag is set only after the tasks have been started.
        mainStarted = true;
    }

    public static void startSplashTasks() {
        if (splashStarted) {
            // Every splash call after the first lands here.
            TaskScheduler.execute(new FlashStartTask());
        } else {
            // The flag is set before the tasks are queued, so a re-entrant call made while they
            // are being added takes the FlashStartTask branch.
            splashStarted = true;
            if (AppLaunchInitializer.isEnabled()) {
                ExecutorProvider manager = ExecutorProvider.getInstance();
                manager.addTask(new FlashLevelTask());
                manager.addTask(new FlashInitDelayTask());
                manager.addTask(new FlashSubTask());
                manager.start();
            } else {
                TaskGroup group = TaskGroup.create("splash");
                group.add(AdLaunchTasks.splashTask);
                group.add(new CategoryWorkerTask());
                group.add(LogoutTaskHolder.logoutTask);
                group.add(new SplashFinishTask());
                group.start();
            }
        }
    }
}
