/*
 * A Runnable that reads a deep link from SharedPreferences under the given key and stores it in
 * AdsInitializer3's static field. It then logs the link and reports it with the owner's context,
 * the owner's callback and the time elapsed since outer.startTime.
 */
package funu;

import android.content.SharedPreferences;
import android.util.Log;

class DeepLinkRetriever implements Runnable {
    final DeepLinkListener outer;
    final SharedPreferences preferences;
    final String key;

    DeepLinkRetriever(DeepLinkListener outer, SharedPreferences preferences, String key) {
        this.outer = outer;
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public void run() {
        // A missing key stores null, which is then logged and reported unchanged.
        AdsInitializer3.deepLink = this.preferences.getString(this.key, null);
        Log.i("GoogleLinks", "Deep link retrieved: " + AdsInitializer3.getDeepLink());
        AdsInitializer3.reportDeepLink(this.outer.owner.context, AdsInitializer3.getDeepLink(), this.outer.owner.callback, System.currentTimeMillis() - this.outer.startTime);
    }
}
