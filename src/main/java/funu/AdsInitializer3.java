package funu;

import android.app.Application;

/**
 * The promotion start's ads step: starts the ads.
 */
final class AdsInitializer3 {
    static void init(Application application, KeyValueStore store) {
        AdInitManager.init();
    }
}
