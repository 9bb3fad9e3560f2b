/*
 * An AsyncTaskJob that calls ClassLoadHelper.loadClass for storage, native-library and
 * split-install classes, mixing class literals and string names, in source order.
 */
package com.renvelix.app.launch.verify;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.pelrara.LotusManager;
import com.pelrara.mmkv.init.MmkvInitializer;
import com.tencent.mmkv.MMKV;
import com.talnero.core.Settings;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.BundleInstaller;
import funu.ClassLoadHelper;
import funu.SplitInstaller;

public class VerifyClassTask3 extends AsyncTaskJob {
    @Override
    public void run() {
        // Class-literal entries tie the build to those classes existing, while the string entries
        // below are checked only at run time.
        ClassLoadHelper.loadClass(Settings.class.getName());
        ClassLoadHelper.loadClass(LotusManager.class.getName());
        ClassLoadHelper.loadClass(MMKV.class.getName());
        ClassLoadHelper.loadClass(SplitInstaller.class.getName());
        ClassLoadHelper.loadClass(MmkvInitializer.class.getName());
        // These three are loaded in the order e, a, b, exactly as the strings are written.
        ClassLoadHelper.loadClass("com.getkeepsafe.relinker.e");
        ClassLoadHelper.loadClass("com.getkeepsafe.relinker.a");
        ClassLoadHelper.loadClass("com.getkeepsafe.relinker.b");
        ClassLoadHelper.loadClass(BundleInstaller.class.getName());
        // These string names must match the packaged Play Core classes exactly, and they are
        // interleaved with the SplitCompat class-literal entry.
        ClassLoadHelper.loadClass("com.google.android.play.core.splitcompat.c");
        ClassLoadHelper.loadClass("com.google.android.play.core.internal.av");
        ClassLoadHelper.loadClass(SplitCompat.class.getName());
        ClassLoadHelper.loadClass("com.google.android.play.core.internal.at");
        ClassLoadHelper.loadClass("com.google.android.play.core.splitcompat.k");
        ClassLoadHelper.loadClass("com.google.android.play.core.internal.as");
    }
}
