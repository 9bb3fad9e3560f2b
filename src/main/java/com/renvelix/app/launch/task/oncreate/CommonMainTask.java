/*
 * Core onCreate setup, split by DeviceInfo.check. When the check passes, run records the start
 * time, starts the daemon with true, registers network callbacks, runs initCore and syncs game
 * state. Otherwise it starts the daemon with false and initializes AppInitializer4 with false.
 * Both paths post AsyncTaskPreloadRunnable, which later calls initPostLaunch.
 */
package com.renvelix.app.launch.task.oncreate;

import android.app.Application;
import android.os.SystemClock;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.RuntimeConfig;
import com.talnero.core.utils.device.DeviceInfo;
import com.talnero.GameStateController;
import com.talnero.media.MediaFileTypes;
import com.talnero.media.MediaManager;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.NetConfigRegistry;
import com.talnero.net.rmframework.RMFrameworkConfig;
import com.talnero.preload.feed.FeedPreloadHelper;
import com.talnero.stats.StatsHelper;
import com.talnero.taskdispatcher.task.impl.MainThreadTask;

import funu.AnalyticsTrackers;
import funu.AppInitializer4;
import funu.AsyncScheduler;
import funu.BeylaConfig;
import funu.DaemonCallback;
import funu.DaemonInitializer;
import funu.DownloadCenter;
import funu.DownloadConfig;
import funu.ForegroundChecker;
import funu.IoExecutor;
import funu.LoginRouteHandler;
import funu.MediaExtensions;
import funu.ModuleInitializer;
import funu.NavigationManager;
import funu.NetworkConfig;
import funu.PromotionManager;
import funu.PromotionStats;

public class CommonMainTask extends MainThreadTask {

    /**
     * Static, so the registered lifecycle callbacks are referenced beyond this task object; each
     * registerLifecycle call replaces the stored reference.
     */
    private static Application.ActivityLifecycleCallbacks sCallbacks;

    private void initCore(Application app) {
        RMFrameworkConfig.enabled = true;
        RuntimeConfig.setEnabled(true);
        RuntimeConfig.setAppId("WATCHit");
        MediaManager.setExtensionFilters(MediaFileTypes.AUDIO_EXTENSIONS, MediaExtensions.DEFAULT_FILTERS);
        StatsReporter.register(app, new AnalyticsTrackers());
        ModuleInitializer.initServices();
        PromotionManager.initByFlags(app, new PromotionStats());
        registerLifecycle(app);
        AppInitializer4.initialize(app, true);
        DownloadCenter.register(new DownloadConfig());
        NetworkConfig.setDebugEnabled(true);

        // When the feed preload reports ready, the listener preloads the activity tab and loads
        // hot words.
        FeedPreloadHelper.getInstance().setListener(new FeedPreloadCallback(this));
    }

    private void registerNetCallbacks() {
        CommonParams.registerParamsListener(new RequestParamsCallback(this));
        CommonParams.registerAuthCallback(new AutoLoginProvider(this));
        NetConfigRegistry.registerReportSettings(new ReportConfig(this));
        NetConfigRegistry.registerUrlProvider(new UrlConfig(this));
    }

    /**
     * Package-private so AsyncTaskPreloadRunnable can call it after its background setup.
     */
    final void initPostLaunch() {
        AsyncScheduler.post(new RxErrorLogger(this));
    }

    @Override
    public void run() {
        if (DeviceInfo.check(context)) {
            // elapsedRealtime is monotonic and unaffected by wall-clock changes, so it is suited
            // to measuring durations.
            AppContext.setStartTime(SystemClock.elapsedRealtime());
            DaemonInitializer.start((Application) context, new DaemonCallback(), true);
            startBackgroundTasks(true);
            initCore((Application) context);
            GameStateController.syncGameState();
        } else {
            DaemonInitializer.start((Application) context, new DaemonCallback(), false);
            startBackgroundTasks(false);
            // The other branch calls AppInitializer4.initialize with true inside initCore, so each
            // path calls it once, with the flag matching its branch.
            AppInitializer4.initialize((Application) context, false);
        }
    }

    /**
     * The steps run in this order: stats tag, Beyla off, optional network callbacks, navigation
     * setup, then the background runnable. foreground is true only in the DeviceInfo.check branch
     * of run.
     */
    private void startBackgroundTasks(boolean foreground) {
        StatsHelper.track("watchit-video");
        BeylaConfig.setEnabled(false);
        if (foreground) {
            registerNetCallbacks();
        }
        try {
            NavigationManager.getInstance().init(context);
            NavigationManager.getInstance().register(new LoginRouteHandler());
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        IoExecutor.executor.execute(new AsyncTaskPreloadRunnable(this));
    }

    private void registerLifecycle(Application app) {
        sCallbacks = new ForegroundChecker();
        app.registerActivityLifecycleCallbacks(sCallbacks);
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public int threadPriority() {
        return -19;
    }

}
