package funu;

import android.app.Application;

import com.talnero.core.stats.StatsReporter;

/**
 * The promotion start's referrer step: reports where the install came from (its media source and
 * the deep link's source, as AttributionInfo keeps them).
 */
final class ReferrerReporter {
    static void init(Application application, KeyValueStore store) {
        StatsReporter.onEvent(application, "install_source",
                AttributionInfo.getAfSource() + "/" + AttributionInfo.getDeeplinkSource());
    }
}
