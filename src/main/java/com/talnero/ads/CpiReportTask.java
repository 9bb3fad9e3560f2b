package com.talnero.ads;

import android.text.TextUtils;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;

import funu.AdSettings;
import funu.BrowserInstallHelper;

final class CpiReportTask implements Runnable {
    final ApkDirObserver.AppInfo appInfo;

    CpiReportTask(ApkDirObserver.AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        AdDatabase adDB = AdDatabase.getInstance(ContextHolder.getContext());

        // Rows are keyed by package plus download URL, falling back to the label when the URL is
        // empty, so lookup and insert must use the same key.
        CPIReportInfo cpiReportInfo = adDB.getCpiReportInfo(appInfo.packageName, TextUtils.isEmpty(appInfo.downloadUrl) ? appInfo.label : appInfo.downloadUrl);
        if (cpiReportInfo == null) {
            cpiReportInfo = ApkInstaller.createCpiReportInfo(appInfo);
            AdDatabase.getInstance(ContextHolder.getContext()).insertCpiReportInfo(cpiReportInfo);
        } else {
            // An existing row moves from IMPRESSION to CLICK before it is saved again.
            ApkInstaller.updateCpiStatus(cpiReportInfo, CPIReportInfo.CpiStatus.IMPRESSION, CPIReportInfo.CpiStatus.CLICK, appInfo);
            AdDatabase.getInstance(ContextHolder.getContext()).updateCpiReportInfo(cpiReportInfo);
        }
        // The cpiparam setting is written only for non-ad portals that have a short title.
        if (!"ad".equals(appInfo.portal) && !TextUtils.isEmpty(appInfo.shortTitle)) {
            AdSettings.setValue(appInfo.packageName + "cpiparam", appInfo.shortTitle);
        }
        // This check always passes, since a row was either found or just created.
        if (cpiReportInfo != null) {
            ApkInstaller.reportInstallTrack(appInfo.portal, appInfo.packageName, appInfo.md5,
                    appInfo.versionCode, appInfo.downloadUrl, appInfo.versionName, appInfo.fileSize, 0);
            // The track status is reset to "-1" and saved after the install track is reported, so
            // the stored row reflects that report.
            cpiReportInfo.putExtra("s2s_track_status", "-1");
            AdDatabase.getInstance(ContextHolder.getContext()).updateCpiReportInfo(cpiReportInfo);
        }
        BrowserInstallHelper.reportAction(appInfo.portal, "launch_browser" , appInfo.downloadUrl, appInfo.packageName, true);
    }
}
