package com.talnero.ads;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdDelayConfig;
import com.talnero.ads.db.AdRecord;

import funu.PackageStats;
import funu.Task;

/**
 * Reports the installed version of a package together with the delay config saved in its ad
 * record.
 */
class CachedPackageVersionTask extends Task.NamedTask {
    final CpiPackageReceiver owner;
    final String packageName;

    CachedPackageVersionTask(CpiPackageReceiver receiver, String name, String pkg) {
        super(name);
        this.owner = receiver;
        this.packageName = pkg;
    }

    @Override
    public void execute() {
        AdRecord record = AdDatabase.getInstance(this.owner.context).getAdRecordByPackage(this.packageName);
        // Only records from the last 24 hours are reported.
        if (record != null && record.timestamp.longValue() != 0 && System.currentTimeMillis() - record.timestamp.longValue() < 86400000) {
            AdDelayConfig adDelayConfig = record.delayConfig;
            // Needs a config with a non-empty key and a non-zero value; otherwise nothing is
            // reported.
            if (!(adDelayConfig == null || TextUtils.isEmpty(adDelayConfig.key))) {
                int i = record.delayConfig.value;
                if (i != 0) {
                    try {
                        // A lookup failure, such as the package being removed again, drops the
                        // report silently.
                        PackageInfo packageInfo = ContextHolder.getContext().getPackageManager().getPackageInfo(this.packageName, 16384);
                        PackageStats.recordVersionWithConfig(this.packageName, packageInfo.versionName, packageInfo.versionCode, record.delayConfig.key, record.delayConfig.value);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
