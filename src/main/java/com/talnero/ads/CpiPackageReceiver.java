package com.talnero.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import funu.TaskExecutor;

/**
 * Hears the system's package broadcasts for the CPI reports: an added package gets its installed
 * version recorded (with the delay config of its ad's record), and each operation ("add",
 * "remove") is then told to {@link com.talnero.ads.app.AppManager}.
 */
public class CpiPackageReceiver extends BroadcastReceiver {
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        String action = intent.getAction();
        String operate = Intent.ACTION_PACKAGE_ADDED.equals(action) ? "add"
                : Intent.ACTION_PACKAGE_REMOVED.equals(action) ? "remove" : null;
        if (operate != null) {
            TaskExecutor.execute(new IntentDispatchTask(this, intent, operate));
        }
    }

    void handleReceiveIntent2(Intent intent, String operate) {
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName) || !"add".equals(operate)) {
            return;
        }
        TaskExecutor.execute(new PackageVersionTask(this, "CPI.version", packageName));
        TaskExecutor.execute(new CachedPackageVersionTask(this, "CPI.delay_version", packageName));
    }
}
