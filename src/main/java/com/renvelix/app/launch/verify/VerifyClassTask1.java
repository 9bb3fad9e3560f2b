/*
 * Another AsyncTaskJob that calls ClassLoadHelper.loadClass for a fixed list of app,
 * task-dispatcher and AndroidX classes, in source order, during one run.
 */
package com.renvelix.app.launch.verify;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talnero.core.net.Ping;
import com.talnero.media.MediaManager;
import com.talnero.taskdispatcher.ExecutorProvider;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.ActivityStack;
import funu.AppInitializer5;
import funu.AppLaunchInitializer;
import funu.ClassLoadHelper;
import funu.ComponentRegistry;
import funu.DaemonInitializer;
import funu.LanguageProfileHelper;
import funu.StatsConfig;

public class VerifyClassTask1 extends AsyncTaskJob {
    @Override
    public void run() {
        // Most names here come from class literals, so renaming or removing one of these classes
        // fails the build instead of the lookup.
        ClassLoadHelper.loadClass(AppInitializer5.class.getName());
        // This one is a string, so the compiler cannot check that the class exists.
        ClassLoadHelper.loadClass("com.talnero.core.lang.LangUtils");
        ClassLoadHelper.loadClass(AppLaunchInitializer.class.getName());
        ClassLoadHelper.loadClass(ExecutorProvider.class.getName());
        ClassLoadHelper.loadClass(StatsConfig.class.getName());
        ClassLoadHelper.loadClass(LanguageProfileHelper.class.getName());
        ClassLoadHelper.loadClass(MediaManager.class.getName());
        ClassLoadHelper.loadClass(ActivityStack.class.getName());
        // ActivityTaskController$1 is the binary name of the first anonymous class declared in
        // ActivityTaskController. Such a class has no class literal, so it can only be given as a
        // string, and reordering anonymous classes there can change which class this name points
        // to.
        ClassLoadHelper.loadClass("com.renvelix.main.init.ActivityTaskController$1");
        ClassLoadHelper.loadClass(ComponentRegistry.class.getName());
        ClassLoadHelper.loadClass(DaemonInitializer.class.getName());
        ClassLoadHelper.loadClass(Ping.class.getName());
        ClassLoadHelper.loadClass(LocalBroadcastManager.class.getName());
        ClassLoadHelper.loadClass(FileProvider.class.getName());
    }
}
