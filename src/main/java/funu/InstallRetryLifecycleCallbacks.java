/*
 * Activity lifecycle callbacks that follow up an app install. When an activity whose local class
 * name contains "CPIAliveActivity" is created, the item is tagged with permission, background and
 * success extras, the open is reported and the callback gets true. When any other activity resumes
 * and an install permission was needed, the install is retried once the app may request package
 * installs. The callbacks held in InstallHelper.lifecycleCallbacks are then unregistered and that
 * field is cleared.
 */
package funu;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.talnero.ads.ContextHolder;
import com.talnero.component.ads.download.AdDownloadReporter;
import com.talnero.content.item.AppItem;

final class InstallRetryLifecycleCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
    final AppItem appItem;
    final boolean needPermission;
    final String downloadId;
    final InstallHelper.OpenCallback callback;
    final String source;

    InstallRetryLifecycleCallbacks(AppItem appItem, boolean needPermission, String downloadId, InstallHelper.OpenCallback callback, String source) {
        this.appItem = appItem;
        this.needPermission = needPermission;
        this.downloadId = downloadId;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity.getLocalClassName().contains("CPIAliveActivity")) {
            InstallHelper.aliveActivityOpened = true;
            appItem.putExtra("need_permission", this.needPermission);
            appItem.putExtra("is_background", ForegroundChecker.isInBackground());
            appItem.putExtra("open_success", true);
            com.talnero.component.ads.download.AdDownloadReporter.reportOpened(appItem, this.downloadId);
            if (callback != null) {
                callback.onResult(true, this.downloadId);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resumes of the alive activity itself are skipped. With needPermission false nothing
        // happens, and the callbacks stay registered.
        if (!activity.getLocalClassName().contains("CPIAliveActivity")) {
            if (needPermission) {
                // canRequestPackageInstalls exists from API 26, hence the version check. Below 26,
                // or without the grant, the callbacks are simply removed.
                if (Build.VERSION.SDK_INT >= 26 && com.talnero.ads.ContextHolder.getContext().getPackageManager().canRequestPackageInstalls()) {
                    try {
                        ContentUtils.install(com.talnero.ads.ContextHolder.getContext(), appItem, this.source);
                        AdDownloadReporter.reportRetryInstall(this.appItem, "retry_install");
                        ((Application) ContextHolder.getContext()).unregisterActivityLifecycleCallbacks(InstallHelper.lifecycleCallbacks);
                        InstallHelper.lifecycleCallbacks = null;
                    } catch (Exception e) {
                        // A failed install is reported as "exception" but still unregisters, and
                        // tryInstall below runs in both cases.
                        AdDownloadReporter.reportRetryInstall(this.appItem, "exception");
                        ((Application) ContextHolder.getContext()).unregisterActivityLifecycleCallbacks(InstallHelper.lifecycleCallbacks);
                        InstallHelper.lifecycleCallbacks = null;
                    }
                    // The retry passes false and the "retry_install" origin to tryInstall, with
                    // the same source and callback.
                    InstallHelper.tryInstall(appItem, false, this.source, "retry_install", this.callback);
                } else {
                    ((Application) ContextHolder.getContext()).unregisterActivityLifecycleCallbacks(InstallHelper.lifecycleCallbacks);
                    InstallHelper.lifecycleCallbacks = null;
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }
}
