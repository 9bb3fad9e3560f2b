/*
 * When its callback runs, launches the app named by a download request's package and reports the
 * outcome to DownloadWorker as "open_not_installed", "open_success" or "open_error". The log line
 * is tagged "openApp-delay".
 */
package com.talnero.ads.download;

import android.content.Context;
import android.content.Intent;

import com.talnero.ads.ContextHolder;
import com.talnero.core.utils.PackageUtils;

import funu.AppLogger;
import funu.TaskBase;

final class OpenAppDelayTask extends TaskBase.TaskCallback {
    final DownloadRequest downloadInfo;

    OpenAppDelayTask(final DownloadRequest downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * The request's package name serves both for the install check and for the launch intent.
     */
    @Override
    public void callback(final Exception e) {
        AppLogger.log("AdDownloaderHelper", "openApp-delay: " + downloadInfo.getPackageName());
        Context context = ContextHolder.getContext();
        if (!PackageUtils.isInstalled(context, downloadInfo.getPackageName())) {
            DownloadWorker.reportOpenResult(downloadInfo, "open_not_installed");
            return;
        }

        try {
            // getLaunchIntentForPackage returns null for a package without a launcher activity;
            // the NullPointerException that follows is caught below and reported as "open_error".
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(downloadInfo.getPackageName());
            // NEW_TASK is required to start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            DownloadWorker.reportOpenResult(downloadInfo, "open_success");
        } catch (Exception e1) {
            DownloadWorker.reportOpenResult(downloadInfo, "open_error");
        }
    }
}
