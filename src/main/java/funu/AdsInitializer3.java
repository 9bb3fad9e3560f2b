package funu;

import android.app.Application;
import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * The promotion start's ads step: starts the ads. It also keeps the deep link that the install
 * came with (DeepLinkListener).
 */
final class AdsInitializer3 {
    static volatile String deepLink;

    static void init(Application application, KeyValueStore store) {
        AdInitManager.init();
    }

    static String getDeepLink() {
        return deepLink;
    }

    /** Reports the link and how long it took to come, and keeps it as the install's source. */
    static void reportDeepLink(Context context, String link, ReferrerTracker tracker, long duration) {
        Map<String, String> info = new HashMap<>();
        info.put("link", link);
        info.put("duration", String.valueOf(duration));
        StatsReporter.onEvent(context, "deep_link", info);
        if (link != null) {
            tracker.updateSource("deeplink", link, 0);
        }
    }
}
