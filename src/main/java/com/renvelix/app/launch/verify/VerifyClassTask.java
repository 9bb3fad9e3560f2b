package com.renvelix.app.launch.verify;

import com.talnero.medusa.core.MedusaCore;
import com.talnero.medusa.crash.CrashManager;
import com.talnero.medusa.crash.buory.BuoryCollector;
import com.talnero.medusa.crash.nativecrash.NativeHandler;
import com.talnero.metis.MetisManager;
import com.talnero.metis.UploadDispatcher;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.AnalyticsConfig;
import funu.ClassLoadHelper;
import funu.CrashReporter;
import funu.GameHandlerHolder;
import funu.ImageLoaderConfig;
import funu.MedusaConfig;
import funu.PerfMonitor;
import funu.SafeModeConfig;

/**
 * Background job that passes each class name below to ClassLoadHelper.loadClass, covering Medusa
 * crash, Metis upload and related config classes.
 */
public class VerifyClassTask extends AsyncTaskJob {
    @Override
    public void run() {
        ClassLoadHelper.loadClass(MedusaConfig.class.getName());
        // Nested classes are named in binary form with '$'. The compiler does not check string
        // names, so a rename breaks them only at run time.
        ClassLoadHelper.loadClass("com.talnero.medusa.core.MedusaConfig$Builder");
        ClassLoadHelper.loadClass(CrashManager.class.getName());
        ClassLoadHelper.loadClass("com.talnero.medusa.crash.CrashConfig$Builder");
        ClassLoadHelper.loadClass(MedusaCore.class.getName());
        ClassLoadHelper.loadClass(SafeModeConfig.class.getName());
        ClassLoadHelper.loadClass(ImageLoaderConfig.class.getName());
        ClassLoadHelper.loadClass(GameHandlerHolder.class.getName());
        ClassLoadHelper.loadClass(NativeHandler.class.getName());
        ClassLoadHelper.loadClass(CrashReporter.class.getName());
        ClassLoadHelper.loadClass(BuoryCollector.class.getName());
        ClassLoadHelper.loadClass(AnalyticsConfig.class.getName());
        ClassLoadHelper.loadClass(MetisManager.class.getName());
        ClassLoadHelper.loadClass(UploadDispatcher.class.getName());
        ClassLoadHelper.loadClass(PerfMonitor.class.getName());
        // String name, so the compiler does not check it.
        ClassLoadHelper.loadClass("com.talnero.metis.MetisCollector");
    }
}
