package com.renvelix.app.launch.verify;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.measurement.internal.zzla;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.api.internal.zzas;
import com.google.firebase.provider.FirebaseInitProvider;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.ClassLoadHelper;

/**
 * Background job that passes Play services, Firebase and social SDK classes to
 * ClassLoadHelper.loadClass.
 */
public class VerifyClassTask2 extends AsyncTaskJob {
    @Override
    public void run() {
        ClassLoadHelper.loadClass(Preconditions.class.getName());
        // Listed by string instead of a class literal, so no compile-time reference is needed, and
        // the compiler does not check the name.
        ClassLoadHelper.loadClass("com.google.android.gms.ads.MobileAdsInitProvider");
        ClassLoadHelper.loadClass(PackageManagerWrapper.class.getName());
        ClassLoadHelper.loadClass("com.google.android.gms.internal.ads.zzanc");
        ClassLoadHelper.loadClass(zzla.class.getName());
        ClassLoadHelper.loadClass(FirebaseInitProvider.class.getName());
        ClassLoadHelper.loadClass(FirebaseApp.class.getName());
        ClassLoadHelper.loadClass(FirebaseAuth.class.getName());
        ClassLoadHelper.loadClass(zzas.class.getName());
        // These SDK classes are named only by string, so renames surface only at run time.
        ClassLoadHelper.loadClass("com.facebook.FacebookSdk");
        ClassLoadHelper.loadClass("com.facebook.internal.Utility");
        ClassLoadHelper.loadClass("com.facebook.internal.NativeProtocol");
        ClassLoadHelper.loadClass("com.facebook.internal.FacebookInitProvider");
        ClassLoadHelper.loadClass("com.facebook.internal.FetchedAppSettingsManager");
    }
}
