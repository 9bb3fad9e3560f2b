/*
 * An AsyncTaskJob that passes a fixed list of third-party SDK class names, all written as strings,
 * to ClassLoadHelper.loadClass in order.
 */
package com.renvelix.app.launch.verify;

import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.ClassLoadHelper;

public class VerifyClassTask2 extends AsyncTaskJob {
    @Override
    public void run() {
        // Because every name is a string, this file has no compile-time dependency on these SDKs.
        // A name that no longer exists in the bundled library is caught only when loadClass runs.
        ClassLoadHelper.loadClass("com.google.android.gms.common.internal.Preconditions");
        ClassLoadHelper.loadClass("com.google.android.gms.ads.MobileAdsInitProvider");
        ClassLoadHelper.loadClass("com.google.android.gms.common.wrappers.PackageManagerWrapper");
        // These strings must match the packaged class names exactly, character for character.
        ClassLoadHelper.loadClass("com.google.android.gms.internal.ads.zzanc");
        ClassLoadHelper.loadClass("com.google.android.gms.measurement.internal.zzla");
        ClassLoadHelper.loadClass("com.google.firebase.provider.FirebaseInitProvider");
        ClassLoadHelper.loadClass("com.google.firebase.FirebaseApp");
        ClassLoadHelper.loadClass("com.google.firebase.auth.FirebaseAuth");
        ClassLoadHelper.loadClass("com.google.firebase.auth.api.internal.zzas");
        ClassLoadHelper.loadClass("com.facebook.FacebookSdk");
        ClassLoadHelper.loadClass("com.facebook.internal.Utility");
        ClassLoadHelper.loadClass("com.facebook.internal.NativeProtocol");
        ClassLoadHelper.loadClass("com.facebook.internal.FacebookInitProvider");
        ClassLoadHelper.loadClass("com.facebook.internal.FetchedAppSettingsManager");
    }
}
