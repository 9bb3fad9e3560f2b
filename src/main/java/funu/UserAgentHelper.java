/*
 * Returns the user agent for ad requests, trying in turn a static cache, a saved preference and a
 * fresh load that is then stored. A successful lookup fills the static cache so later calls skip
 * the preference read.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.renvelix.lancet.UserAgentManager;

class UserAgentHelper {
    static String getUserAgent(Context context) {
        // While a load is in progress, the value is the WebView's default instead of waiting for
        // the load.
        if (UserAgentManager.loadingUserAgent) {
            return WebSettings.getDefaultUserAgent(context);
        }
        // A non-empty cached value is returned without touching preferences.
        if (!TextUtils.isEmpty(UserAgentManager.userAgent)) {
            return UserAgentManager.userAgent;
        }
        String ua = ContextProvider.getInstance().getPrimaryContext(context)
                .getSharedPreferences("device_settings", Context.MODE_PRIVATE)
                .getString("key_ad_ua", "");
        if (TextUtils.isEmpty(ua)) {
            // The loaded value is saved asynchronously with apply(); an empty result is saved too
            // and is loaded again on the next call.
            ua = UserAgentManager.loadUserAgent(context);
            ContextProvider.getInstance().getPrimaryContext(context)
                    .getSharedPreferences("device_settings", Context.MODE_PRIVATE)
                    .edit().putString("key_ad_ua", ua).apply();
        }
        UserAgentManager.userAgent = ua;
        return ua;
    }
}
