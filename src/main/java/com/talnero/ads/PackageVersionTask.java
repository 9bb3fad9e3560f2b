package com.talnero.ads;

import android.content.pm.PackageInfo;

import com.talnero.ads.inject.InjectManager;

import funu.PackageStats;
import funu.Task;

/**
 * Records the installed version of a package and tells InjectManager about the install.
 */
class PackageVersionTask extends Task.NamedTask {
    final CpiPackageReceiver owner;
    final String packageName;

    PackageVersionTask(CpiPackageReceiver receiver, String name, String pkg) {
        super(name);
        this.owner = receiver;
        this.packageName = pkg;
    }

    @Override
    public void execute() {
        try {
            // Any failure, including an uninstalled package, is swallowed and nothing is recorded.
            PackageInfo packageInfo = ContextHolder.getContext().getPackageManager().getPackageInfo(this.packageName, 16384);
            PackageStats.recordVersion(this.packageName, packageInfo.versionName, packageInfo.versionCode);
            if (InjectManager.getInstance() != null) {
                InjectManager.getInstance().onPackageInstalled(this.packageName);
            }
        } catch (Exception e) {
        }
    }
}
