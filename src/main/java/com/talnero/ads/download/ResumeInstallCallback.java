/*
 * Activity lifecycle listener that acts only when some activity resumes. In retry mode it tries
 * the install again if the app may now request package installs, unregisters the listener kept in
 * AdDownloader.lifecycleCallbacks, and finishes the install flow. Otherwise it hands the request
 * and APK path to InstallFlow.resume on every resume.
 */
package com.talnero.ads.download;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.utils.InstallUtils;

final class ResumeInstallCallback implements Application.ActivityLifecycleCallbacks {
    final boolean retryInstall;
    final DownloadRequest installInfo;
    final String apkPath;

    ResumeInstallCallback(boolean z, DownloadRequest downloadRequest, String str) {
        this.retryInstall = z;
        this.installInfo = downloadRequest;
        this.apkPath = str;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // On API levels below 26, or while install permission is still missing, the listener is
        // dropped without retrying or calling finishInstall.
        if (this.retryInstall) {
            // Without the install permission there is nothing to retry; stop listening
            if (Build.VERSION.SDK_INT < 26 || !ContextHolder.getContext().getPackageManager().canRequestPackageInstalls()) {
                ((Application) ContextHolder.getContext()).unregisterActivityLifecycleCallbacks(AdDownloader.lifecycleCallbacks);
                AdDownloader.lifecycleCallbacks = null;
                return;
            }
            try {
                // "retry_install" is reported only if install returns normally. A throw reports
                // "exception" instead.
                InstallUtils.install(ContextHolder.getContext(), this.installInfo, this.apkPath);
                DownloadWorker.report(this.installInfo, "retry_install");
                ((Application) ContextHolder.getContext()).unregisterActivityLifecycleCallbacks(AdDownloader.lifecycleCallbacks);
                AdDownloader.lifecycleCallbacks = null;
            } catch (Exception e) {
                DownloadWorker.report(this.installInfo, "exception");
                ((Application) ContextHolder.getContext()).unregisterActivityLifecycleCallbacks(AdDownloader.lifecycleCallbacks);
                AdDownloader.lifecycleCallbacks = null;
            }
            // Reached after both success and failure. The listener is already unregistered by
            // then, so this runs once per retry.
            InstallFlow.finishInstall(this.installInfo, false, this.apkPath);
            return;
        }
        // In this mode nothing unregisters the listener, so resume runs on each later activity
        // resume.
        InstallFlow.resume(this.installInfo, this.apkPath);
    }
}
