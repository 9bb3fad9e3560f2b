package funu;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Hears the install referrer service's connection (AnalyticsInitializer.referrerClient): once it is
 * set up, the referrer is read in the background (InstallReferrerTask) and kept by the tracker.
 */
class ReferrerConfig implements InstallReferrerStateListener {
    final Context context;
    final ReferrerTracker callback;

    ReferrerConfig(Context context, ReferrerTracker callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            TaskScheduler.exec(new InstallReferrerTask(this, "install_referrer"));
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
