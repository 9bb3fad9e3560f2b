/*
 * Resolves the user agent in order: the in-memory value, then the stored preference, then a fresh
 * load that is written back to preferences; both later paths also fill the in-memory field.
 */
package com.renvelix.lancet;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import funu.ContextProvider;

class UserAgentCache {
    static String getStoredUserAgent(Context context) {
        String ua;
        // loadUserAgent calls back into this method on the main thread, and while the flag is set
        // that nested call returns the WebView default directly, so loading cannot loop.
        if (UserAgentManager.loadingUserAgent) {
            return WebSettings.getDefaultUserAgent(context);
        }

        if (!TextUtils.isEmpty(UserAgentManager.userAgent)) {
            return UserAgentManager.userAgent;
        }

        ua = ContextProvider.getInstance().getPrimaryContext(context).getSharedPreferences("device_settings",
                Context.MODE_PRIVATE).getString("key_ad_ua", "");
        if (TextUtils.isEmpty(ua)) {
            UserAgentManager.loadingUserAgent = true;
            try {
                ua = UserAgentManager.loadUserAgent(context);
            } finally {
                UserAgentManager.loadingUserAgent = false;
            }
            ContextProvider.getInstance().getPrimaryContext(context).getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit()
                    .putString("key_ad_ua", ua).apply();
        }

        UserAgentManager.userAgent = ua;
        return ua;
    }
}
