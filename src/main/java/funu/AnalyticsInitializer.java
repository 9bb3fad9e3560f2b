package funu;

import android.content.Context;

/**
 * The promotion start's analytics step: sets up the app's analytics in the main process.
 */
final class AnalyticsInitializer {
    static void init(Context context, KeyValueStore store) {
        AnalyticsConfig.init(context, true);
    }
}
