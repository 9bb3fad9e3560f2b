/*
 * Pairs an AdDownloadInfo with a Context as an AppInstaller install listener; it declares only
 * these two fields.
 */
package com.talnero.component.ads.download;

import android.content.Context;

import com.talnero.ads.common.installer.AppInstaller;
import com.talnero.ads.download.AdDownloadInfo;

final class InstallerCallback implements AppInstaller.InstallListener {

    final AdDownloadInfo taskInfo;

    final Context context;

    InstallerCallback(AdDownloadInfo taskInfo, Context context) {
        this.taskInfo = taskInfo;
        this.context = context;
    }
}
