package funu;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * The promotion start's analytics step: sets up the app's analytics in the main process. The
 * install referrer comes through referrerClient, whose connection ReferrerConfig hears.
 */
final class AnalyticsInitializer {
    static InstallReferrerClient referrerClient;

    static void init(Context context, KeyValueStore store) {
        AnalyticsConfig.init(context, true);
    }

    /** Keeps the install's referrer where AttributionInfo's settings are, and closes the connection. */
    static void onReferrerReceived(Context context, String referrer, ReferrerTracker tracker) {
        tracker.saveReferrer(referrer);
        referrerClient.endConnection();
    }
}
