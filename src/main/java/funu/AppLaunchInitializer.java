/*
 * Splits app start-up work into two batches on the shared TaskDispatcher singleton.
 * attachBaseContext queues the setup tasks and ends them with an AttachFinishTask. onCreate queues
 * the main and background tasks and registers a LaunchCallback. Each batch calls start only after
 * all its tasks are added, and both finishing objects receive this initializer. The application
 * from onCreate is kept in a field, and a configuration change only updates the shared default
 * locale.
 */
package funu;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.renvelix.app.launch.task.ConstrictionThreadPoolTask;
import com.renvelix.app.launch.task.InitAdAppTask;
import com.renvelix.app.launch.task.InitCloudConfigTask;
import com.renvelix.app.launch.task.InitIjkPlayerTask;
import com.renvelix.app.launch.task.InitLotusTask;
import com.renvelix.app.launch.task.InitMetisTask;
import com.renvelix.app.launch.task.InitParamsTask;
import com.renvelix.app.launch.task.InstallBundleTask;
import com.renvelix.app.launch.task.PreLoadGlideForAdTask;
import com.renvelix.app.launch.task.PreloadSettingTask;
import com.renvelix.app.launch.task.oncreate.CommonMainTask;
import com.renvelix.app.launch.task.oncreate.ReportTask;
import com.renvelix.app.launch.task.oncreate.SetWebViewDirTask;
import com.renvelix.app.launch.task.oncreate.SubThreadTask1;
import com.renvelix.app.launch.task.oncreate.SubThreadTask2;
import com.renvelix.app.launch.task.oncreate.HighSubThreadTask;
import com.renvelix.app.launch.task.oncreate.SubInitAdTask;
import com.talnero.taskdispatcher.TaskDispatcher;

public class AppLaunchInitializer implements AppLifecycle {
    private Application application = null;

    @Override
    public void onCreate(Application application, String processName) {
        this.application = application;
        TaskDispatcher manager = TaskDispatcher.getInstance();
        manager.addTask(new CommonMainTask());
        manager.addTask(new SubThreadTask1());
        manager.addTask(new SubThreadTask2());
        manager.addTask(new HighSubThreadTask());
        manager.addTask(new SubInitAdTask());
        manager.addTask(new ReportTask());
        // The callback is added after every task and before start, so it is already registered
        // when this batch runs.
        manager.addCallback(new LaunchCallback(this));
        manager.start();
    }

    @Override
    public void attachBaseContext(Context base) {
        TaskDispatcher manager = TaskDispatcher.getInstance();
        manager.addTask(new SetWebViewDirTask());
        manager.addTask(new InitParamsTask());
        manager.addTask(new InitAdAppTask());
        manager.addTask(new InitCloudConfigTask());
        manager.addTask(new InitLotusTask());
        manager.addTask(new ConstrictionThreadPoolTask());
        manager.addTask(new InitMetisTask());
        manager.addTask(new InstallBundleTask());
        manager.addTask(new PreLoadGlideForAdTask());
        manager.addTask(new PreloadSettingTask());
        manager.addTask(new InitIjkPlayerTask());
        // Queued last in this batch; it receives this initializer.
        manager.addTask(new AttachFinishTask(this));
        manager.start();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the shared default locale is updated; nothing else runs again on a configuration
        // change.
        LanguageProfileHelper.defaultLocale = newConfig.locale;
    }

    /**
     * Always returns true.
     */
    public static boolean isEnabled() {
        return true;
    }
}
