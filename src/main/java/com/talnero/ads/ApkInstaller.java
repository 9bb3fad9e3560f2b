package com.talnero.ads;

import android.content.Context;
import android.os.Environment;
import android.util.Pair;

import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.download.DownloadReporter;

import funu.BrowserInstallHelper;
import funu.TaskBase;

/**
 * The CPI side of the apps that an ad sends to the browser to download: the folders that the
 * browser downloads into ({@link StorageWatcher} watches them), the app's CPI report, and the
 * reports of its package file's steps.
 */
public class ApkInstaller {

    /** The folders under the external storage that browsers download into. */
    static final String[] candidateDirs = {"/" + Environment.DIRECTORY_DOWNLOADS};

    /** The folders being watched: the storage's Download folder and a browser's own, if any. */
    static volatile Pair<String, String> watchedDirs;

    /** The app went to the browser to be downloaded: its CPI report is kept and reported. */
    static void handleAppInfo(Context context, ApkDirObserver.AppInfo appInfo) {
        TaskBase.submit(new CpiReportTask(appInfo));
    }

    /** The browser began writing the app's package file. */
    static void onApkCreated(Context context, ApkDirObserver.AppInfo appInfo) {
        BrowserInstallHelper.reportAction(appInfo.portal, "download_start", appInfo.downloadUrl, appInfo.packageName, true);
    }

    /** The browser finished the app's package file. */
    static void onApkCompleted(ApkDirObserver.AppInfo appInfo) {
        BrowserInstallHelper.reportAction(appInfo.portal, "download_complete", appInfo.downloadUrl, appInfo.packageName, true);
    }

    /** The browser's split package was unpacked and goes to the installer. */
    static void onBrowserInstall(ApkDirObserver.AppInfo appInfo) {
        BrowserInstallHelper.reportAction(appInfo.portal, "install_start", appInfo.downloadUrl, appInfo.packageName, true);
    }

    /** A new CPI report of the app, clicked now. */
    static CPIReportInfo createCpiReportInfo(ApkDirObserver.AppInfo appInfo) {
        CPIReportInfo info = new CPIReportInfo();
        info.packageName = appInfo.packageName;
        info.downloadUrl = appInfo.downloadUrl == null || appInfo.downloadUrl.isEmpty() ? appInfo.label : appInfo.downloadUrl;
        info.appName = appInfo.title;
        info.versionCode = appInfo.versionCode;
        info.versionName = appInfo.versionName;
        info.adId = appInfo.adId;
        info.campaignId = appInfo.campaignId;
        info.portal = appInfo.portal;
        info.type = "browser";
        info.cpiStatus = CPIReportInfo.CpiStatus.CLICK.toInt();
        info.createTime = info.updateTime = System.currentTimeMillis();
        return info;
    }

    /** Moves the report from stage from to stage to; a report at another stage stays. */
    static void updateCpiStatus(CPIReportInfo info, CPIReportInfo.CpiStatus from, CPIReportInfo.CpiStatus to,
                                ApkDirObserver.AppInfo appInfo) {
        if (info.cpiStatus == from.toInt()) {
            info.cpiStatus = to.toInt();
            info.updateTime = System.currentTimeMillis();
        }
        if (info.adId == null) {
            info.adId = appInfo.adId;
        }
    }

    /** Reports the app that is to be installed ("Ad_Install_Track"). */
    static void reportInstallTrack(String portal, String pkg, String md5, int versionCode, String url,
                                   String versionName, long fileSize, int step) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Install_Track", "portal", portal, "pkg", pkg, "md5", md5,
                "ver_code", String.valueOf(versionCode), "ver_name", versionName, "url", url,
                "size", String.valueOf(fileSize), "step", String.valueOf(step));
    }
}
