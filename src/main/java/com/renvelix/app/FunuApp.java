/*
 * Application subclass that picks a startup path for each process during attach and then forwards
 * later lifecycle calls along that path. In a Salva process only MedusaConfig and AnalyticsConfig
 * are set up. Otherwise AppLaunchInitializer.isEnabled() chooses between mAppLoader and
 * mAppDelegate, and onCreateImpl and onConfigurationChanged call whichever one attach created, so
 * attach must run first. It also reroutes shared preferences, tracks receivers, forces new-task
 * activity starts and supplies the WorkManager configuration.
 */
package com.renvelix.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.Configuration;

import com.bytedance.boost_multidex.BoostMultiDex;
import com.renvelix.app.crash.FinalizerWatchdogGuard;
import com.renvelix.app.launch.verify.VerifyClassTask;
import com.renvelix.app.launch.verify.VerifyClassTask1;
import com.renvelix.app.launch.verify.VerifyClassTask2;
import com.renvelix.app.launch.verify.VerifyClassTask3;
import com.renvelix.app.launcher.LaunchTracker;
import com.pelrara.LotusManager;
import com.welbenor.SalvaConfig;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.RuntimeFlags;
import com.talnero.core.utils.AppInfo;
import com.talnero.core.utils.device.ProcessUtils;
import com.talnero.taskdispatcher.ExecutorProvider;
import com.talnero.taskdispatcher.TaskDispatcher;

import funu.AnalyticsConfig;
import funu.AppInitializer5;
import funu.AppLaunchInitializer;
import funu.AppLifecycle;
import funu.BundleInstaller;
import funu.CallbackExecutor;
import funu.ClientConfig;
import funu.ContextProvider;
import funu.IoExecutor;
import funu.MedusaConfig;
import funu.ReceiverTracker;
import funu.ViewFactory;

public class FunuApp extends Application implements Configuration.Provider {
    /**
     * Created only on the launch-initializer path in attachBaseContextImpl; onCreateImpl and
     * onConfigurationChanged use it with no null check.
     */
    private volatile AppLaunchInitializer mAppLoader;
    /**
     * Created only on the other path, from ViewFactory.create, with the same need for attach to
     * have run first.
     */
    private volatile AppLifecycle mAppDelegate;
    /**
     * Boxed so that null means not yet asked; isSalvaProcess fills it on the first call.
     */
    private Boolean mIsSalvaProcess;
    /**
     * Set only in non-Salva processes, and passed later to the chosen initializer's onCreate.
     */
    private String mProcessName;

    final void attachBaseContextImpl(Context baseContext) {
        super.attachBaseContext(baseContext);
        BoostMultiDex.install(baseContext);

        // A Salva process gets only MedusaConfig, and the whole startup path below is skipped.
        if (isSalvaProcess()) {
            MedusaConfig.init(this);
        } else {
            LaunchTracker.getInstance().start();
            LaunchTracker.getInstance().begin("App_attach");
            // Looked up by pid once and reused for the main-process check and for the later
            // onCreate call.
            mProcessName = ProcessUtils.getProcessName(android.os.Process.myPid());
            AppContext.setContext(this);
            MedusaConfig.init(this);
            FinalizerWatchdogGuard.install();

            RuntimeFlags.setEnabled(false);
            AppInfo.appName = "watchit";
            // The assignment inside the argument stores the name in
            // AppInitializer5.currentProcessName before the main-process check runs.
            boolean isMainProcess = ProcessUtils.isMainProcess(baseContext, AppInitializer5.currentProcessName = mProcessName);

            // Later calls test isEnabled again, so they take the same branch as here only if its
            // answer stays the same.
            if (AppLaunchInitializer.isEnabled()) {
                ClientConfig.Builder builder = ClientConfig.newBuilder();
                builder.setVerbose(false);
                builder.setCallbackExecutor(CallbackExecutor.executor);
                builder.setIoExecutor(IoExecutor.executor);
                builder.setMinTimeout(1000L);
                // ExecutorProvider is set up before the verify tasks are submitted and before the
                // loader attaches.
                ExecutorProvider.init(this, isMainProcess, builder.build());

                preVerifyClass();

                // The null check keeps an existing loader instead of replacing it.
                if (mAppLoader == null) {
                    mAppLoader = new AppLaunchInitializer();
                }
                mAppLoader.attachBaseContext(this);
            } else {
                // Lotus is set up before the delegate is created; if its setup fails, Lotus is
                // disabled, and that also turns off preference rerouting in getSharedPreferences.
                initLotus(baseContext);
                // The bundle install runs only on API 21 and above.
                if (Build.VERSION.SDK_INT >= 21) {
                    BundleInstaller.install(this);
                }
                if (mAppDelegate == null) {
                    mAppDelegate = ViewFactory.create(baseContext, isMainProcess);
                }
                mAppDelegate.attachBaseContext(this);
                AnalyticsConfig.init(this, isMainProcess);
            }
        }
    }

    /**
     * Registers the context wrapper factory first, then gives Lotus the IO executor and
     * initializes it. Any Throwable is printed and Lotus is marked disabled, so startup continues
     * without it.
     */
    private void initLotus(Context context) {
        Settings.setContextWrapperProvider(new ContextWrapperProvider(this));
        try {
            LotusManager.getInstance().getConfig().setExecutor(IoExecutor.executor);
            LotusManager.getInstance().initialize(context);
        } catch (Throwable th) {
            th.printStackTrace();
            LotusManager.getInstance().getConfig().setEnabled(false);
        }
    }

    /**
     * The SalvaConfig check runs once; every later call returns the cached answer.
     */
    private boolean isSalvaProcess() {
        if (mIsSalvaProcess == null) {
            mIsSalvaProcess = SalvaConfig.isSalvaProcess(this);
        }
        return mIsSalvaProcess;
    }

    /**
     * Runs after attachBaseContextImpl. In a Salva process mProcessName was never set, and only
     * analytics is started, with the non-main flag.
     */
    final void onCreateImpl() {
        super.onCreate();

        if (isSalvaProcess()) {
            AnalyticsConfig.init(this, false);
        } else if (AppLaunchInitializer.isEnabled()) {
            mAppLoader.onCreate(this, mProcessName);
        } else {
            mAppDelegate.onCreate(this, mProcessName);
        }
    }

    /**
     * Submits four class-verification tasks to TaskDispatcher and does not wait for them here.
     */
    private void preVerifyClass() {
        TaskDispatcher.submitTask(new VerifyClassTask());
        TaskDispatcher.submitTask(new VerifyClassTask1());
        TaskDispatcher.submitTask(new VerifyClassTask2());
        TaskDispatcher.submitTask(new VerifyClassTask3());
    }

    @Override // android.content.ContextWrapper
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // These two Salva names always use the app's own storage, whatever the Lotus state.
        if ("salva_config".equals(name) || "SalvaProtect".equals(name)) {
            return super.getSharedPreferences(name, mode);
        }
        // With Lotus enabled, preferences come from the secondary context, except for these names
        if (LotusManager.getInstance().getConfig().isEnabled() && !TextUtils.equals(name, "WebViewProfilePrefsDefault") && !TextUtils.equals(name, "CrashReport") && !TextUtils.equals(name, "WebViewChromiumPrefs") && !TextUtils.equals(name, "mopubSettings") && !TextUtils.equals(name, "google.analytics.deferred.deeplink.prefs")) {
            // For example, a name such as "settings" is read through the secondary context while
            // Lotus is enabled, but through the base storage once Lotus is disabled.
            return ContextProvider.getInstance().getSecondaryContext(this).getSharedPreferences(name, mode);
        }
        return super.getSharedPreferences(name, mode);
    }

    @Override // androidx.work.Configuration.Provider
    public Configuration getWorkManagerConfiguration() {
        // WorkManager runs both its work and its internal tasks on the shared IO executor, and its
        // JobScheduler ids are kept between 10000 and 20000.
        return new Configuration.Builder().setExecutor(IoExecutor.executor).setTaskExecutor(IoExecutor.executor).setJobSchedulerJobIdRange(10000, 20000).build();
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A Salva process has no loader or delegate to forward to.
        if (isSalvaProcess()) {
            return;
        }
        if (AppLaunchInitializer.isEnabled()) {
            mAppLoader.onConfigurationChanged(newConfig);
        } else {
            mAppDelegate.onConfigurationChanged(newConfig);
        }
    }

    @Override // android.content.ContextWrapper
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            if (receiver == null) {
                return super.registerReceiver(receiver, filter);
            }
            ReceiverTracker.track(receiver, filter);
        } catch (Throwable th) {
        }
        return super.registerReceiver(receiver, filter);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public void startActivity(Intent intent) {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. Failures
        // are swallowed unless the intent carries need_safe=true, in which case they are rethrown.
        // A null intent throws before needSafe is set, so that failure is swallowed too.
        boolean needSafe = false;
        try {
            needSafe = intent.getBooleanExtra("need_safe", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            super.startActivity(intent);
        } catch (Exception e) {
            if (needSafe) {
                throw e;
            }
        }
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public void startActivity(Intent intent, Bundle options) {
        // Adds the same new-task flag, but every Exception is swallowed, with no need_safe
        // opt-out.
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            super.startActivity(intent, options);
        } catch (Exception ignored) {
        }
    }

    @Override // android.app.Application, android.content.ContextWrapper
    protected void attachBaseContext(Context base) {
        AppLifecycleDelegate.runAttachBaseContext(this, base);
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override // android.app.Application
    public void onCreate() {
        AppLifecycleDelegate.runOnCreate(this);
    }
}
