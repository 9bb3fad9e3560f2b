/*
 * Drives application startup. attachBaseContext records the default locale and queues critical,
 * ad, cloud-config, library-loading and settings-preload tasks on the shared IO executor. onCreate
 * adds four setup tasks to the inherited sdkConfig task group, then prepares and starts it. Each
 * of those tasks is built with this instance. The package-visible final methods initSdks,
 * disableSalva, initPreloads, initMinivideo and setupLogger are never called from this class.
 * started and cloudConfigFailed are volatile, so writes made on executor threads are visible to
 * the main thread.
 */
package funu;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.lenovo.anyshare.main.preference.ContentPreferenceSettings;
import com.renvelix.app.launcher.LaunchTracker;
import com.renvelix.main.navi.NaviModel;
import com.welbenor.SalvaConfig;
import com.talnero.core.Logger;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.RuntimeConfig;
import com.talnero.follow.FollowPrefs;
import com.talnero.media.MediaFileTypes;
import com.talnero.media.MediaManager;
import com.talnero.minivideo.helper.GuideHelper;
import com.talnero.net.rmframework.RMFrameworkConfig;
import com.talnero.preload.feed.FeedPreloadHelper;
import com.talnero.preload.lottie.LottieCompositionCache;
import com.talnero.siplayer.utils.PlayerInitializer;
import com.talnero.stats.StatsThrottle;
import com.talnero.unread.UnreadStorage;
import com.talnero.ads.ContextHolder;

import java.util.Locale;

public class AppInitializer3 extends BaseApp {
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    volatile boolean started = false;
    volatile boolean cloudConfigFailed = false;

    /**
     * Sets global flags and registers the stats, promotion, lifecycle and download handlers
     * against this.application, so that field must be non-null when this runs.
     */
    final void initSdks() {
        RMFrameworkConfig.enabled = true;
        RuntimeConfig.setEnabled(true);
        RuntimeConfig.setAppId("WATCHit");
        MediaManager.setExtensionFilters(MediaFileTypes.AUDIO_EXTENSIONS, MediaExtensions.DEFAULT_FILTERS);
        StatsReporter.init(this.application, new AnalyticsTrackers());
        ModuleInitializer.initServices();
        PromotionManager.initByFlags(this.application, new PromotionStats());
        registerLifecycle();
        AppInitializer4.initialize(this.application, true);
        DownloadCenter.register(new DownloadCenterHandler());
        NetworkConfig.setDebugEnabled(true);
        // When feed preloading signals, the listener loads the activity tab first and then the hot
        // words.
        FeedPreloadHelper.getInstance().setListener(() -> {
            NaviModel.preloadActivityTab(); HotWordManager.getInstance().load();
        });
    }

    /**
     * Turns the feature off and also records salva_enable=false as a stats property.
     */
    final void disableSalva() {
        SalvaConfig.setSalvaEnabled(this.application, false);
        StatsReporter.putProperty(this.application, "salva_enable", "false");
    }

    private void submitAsyncInit() {
        IoExecutor.executor.submit(new LibraryLoader(this));
    }

    final void initPreloads() {
        // Each step has its own catch, so a failure in Lottie setup still lets the composition
        // preload run, and neither failure reaches the caller.
        try {
            LottieInitializer.init(OkHttpClientHolder.getClient());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            LottieCompositionCache.preloadAll();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    final void initMinivideo() {
        TipPrefs.initPrefs();
        PreferenceInitializer.init();
        ContentPreferenceSettings.init();
        GuideHelper.reset();
        StartupHelper.run();
        AdInitManager.init();
        UnreadStorage.reset();
        KeyboardHeightStore.prefetchHeight();
        FollowPrefs.touchSettings();
        SessionHelper.start();
        PlayerInitializer.init();
        EventTracker.init();
        StatsThrottle.initSettings();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Recorded before anything else, so LanguageProfileHelper holds the default locale before
        // any startup task is queued.
        LanguageProfileHelper.defaultLocale = Locale.getDefault();
        super.attachBaseContext(newBase);
        LaunchTracker.init(true);
        // The critical, ad, cloud-config, library and settings tasks are handed to
        // IoExecutor.executor in this order.
        initCritical();
        initAds(newBase);
        initBackground(newBase);
        submitAsyncInit();
        initDeferred(newBase);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Keeps defaultLocale in step with the new configuration's locale each time it changes.
        LanguageProfileHelper.defaultLocale = newConfig.locale;
    }

    private void initBackground(Context context) {
        IoExecutor.executor.submit(new CloudConfigInitTask(this));
    }

    private void initCritical() {
        IoExecutor.executor.execute(new CriticalInitTask(this));
    }

    private void registerLifecycle() {
        this.lifecycleCallbacks = new ForegroundChecker();
        this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    private void initDeferred(Context context) {
        IoExecutor.executor.submit(new SettingsPreloader(this, context));
    }

    private void initAds(Context context) {
        // The context is stored before AdInitTask is submitted, so the task can read it from
        // ContextHolder.
        ContextHolder.setContext(context);
        IoExecutor.executor.submit(new AdInitTask(this));
    }

    final void setupLogger(Context context) {
        Logger.FileLogger fileLogger;
        // The debug pref sets the log level to 2, which is the same level the file logger uses.
        if (Prefs.getBoolean2("KEY_DEBUG_LOGGER")) {
            Logger.setLevel(2);
        }
        if (Prefs.getBoolean2("KEY_LOGGER_FILE")) {
            try {
                // Each call creates a new file in the .log subdirectory named after the current
                // time in milliseconds plus .txt. Any exception here leaves no file logger added.
                SFile child = SFile.createChild(SFile.create(StorageUtils.getSubDir(context, ".log")), System.currentTimeMillis() + ".txt");
                Logger.d(BaseApp.appTag, "add logger file: " + child.getAbsolutePath());
                fileLogger = new Logger.FileLogger(2, child, false);
                Logger.addLogger(fileLogger);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Application app, String processName) {
        super.onCreate(app, processName);
        // If started is already true when onCreate runs, the critical init task is queued a second
        // time.
        if (this.started) {
            initCritical();
        }
        // All four tasks are added before prepare and start, so the group starts with each of
        // them.
        TaskGroup sdk = this.sdkConfig;
        sdk.add(new ProcessSetupTask(this, processName));
        sdk.add(new AppSetupTask(this, app));
        sdk.add(new InitTask(this, app));
        sdk.add(new ServiceSetupTask(this, app));
        sdk.prepare();
        sdk.start();
    }
}
