package funu;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

/** Module install events, reported with the module's name as label. */
class BundleStats {
    static void reportEvent(Context context, String moduleName, String event) {
        StatsReporter.onEvent(context, "Bundle_" + event, moduleName);
    }
}
