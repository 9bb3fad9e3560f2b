/*
 * An AsyncTaskJob that passes a fixed list of class names to ClassLoadHelper.loadClass one after
 * another, mixing names taken from class literals with names written as strings.
 */
package com.renvelix.app.launch.verify;

import com.talnero.metis.UploadDispatcher;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.AnalyticsConfig;
import funu.ClassLoadHelper;
import funu.CrashReporter;
import funu.GameHandlerHolder;
import funu.MedusaConfig;
import funu.SafeModeConfig;

public class VerifyClassTask extends AsyncTaskJob {
    @Override
    public void run() {
        // A name from a class literal's getName is checked by the compiler and breaks the build if
        // the class goes away. A string literal compiles even when the class is absent, so a typo
        // shows up only when loadClass runs.
        ClassLoadHelper.loadClass(MedusaConfig.class.getName());
        // Nested classes use the JVM binary name with '$', as in MedusaConfig$Builder, not the
        // dotted source form.
        ClassLoadHelper.loadClass("com.talnero.medusa.core.MedusaConfig$Builder");
        ClassLoadHelper.loadClass("com.talnero.medusa.crash.CrashManager");
        ClassLoadHelper.loadClass("com.talnero.medusa.crash.CrashConfig$Builder");
        ClassLoadHelper.loadClass("com.talnero.medusa.core.MedusaCore");
        ClassLoadHelper.loadClass(SafeModeConfig.class.getName());
        ClassLoadHelper.loadClass("funu.ImageLoaderConfig");
        ClassLoadHelper.loadClass(GameHandlerHolder.class.getName());
        ClassLoadHelper.loadClass("com.talnero.medusa.crash.nativecrash.NativeHandler");
        ClassLoadHelper.loadClass(CrashReporter.class.getName());
        ClassLoadHelper.loadClass("com.talnero.medusa.crash.buory.BuoryCollector");
        ClassLoadHelper.loadClass(AnalyticsConfig.class.getName());
        ClassLoadHelper.loadClass("com.talnero.metis.MetisManager");
        ClassLoadHelper.loadClass(UploadDispatcher.class.getName());
        ClassLoadHelper.loadClass("funu.PerfMonitor");
        ClassLoadHelper.loadClass("com.talnero.metis.MetisCollector");
    }
}
