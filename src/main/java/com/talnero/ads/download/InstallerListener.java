/*
 * Install listener for AppInstaller that keeps the download info and context it was created with.
 */
package com.talnero.ads.download;

import android.content.Context;

import com.talnero.ads.common.installer.AppInstaller;

final class InstallerListener implements AppInstaller.InstallListener {
    final AdDownloadInfo task;
    final Context context;

    InstallerListener(AdDownloadInfo task, Context context) {
        this.task = task;
        this.context = context;
    }
}
