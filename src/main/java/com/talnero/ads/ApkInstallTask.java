package com.talnero.ads;

import android.text.TextUtils;

import com.talnero.ads.db.DbTable;

class ApkInstallTask implements Runnable {
    final String apkPath;
    final ApkDirObserver observer;

    ApkInstallTask(ApkDirObserver observer, String path) {
        this.observer = observer;
        this.apkPath = path;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        if (apkPath.endsWith(".apk") || apkPath.endsWith(".sapk")) {
            if (apkPath.endsWith(".sapk")) {
                observer.scheduleScan(apkPath);
                return;
            }
            ApkDirObserver.AppInfo info = observer.findInfoByArchive(apkPath);
            if (info == null) {
                return;
            }
            ApkInstaller.onApkCompleted(info);
            new DbTable("ad_promotion_cache_browser").put(info.packageName, (Object) apkPath);
            new DbTable("ad_browser_install").put(info.packageName, (Object) apkPath);
            if (observer.listener != null) {
                if (info == null) {
                    return;
                }
                observer.listener.onDownloaded(info, apkPath);
                observer.removeInfo(info);
            }
        }
    }
}
