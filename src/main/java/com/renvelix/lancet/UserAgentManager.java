/*
 * Keeps the user agent in a static field backed by the "key_ad_ua" preference, and loads it from
 * the http.agent system property or, on the main thread, through UserAgentCache. getUserAgent
 * reads memory, then preferences, then loads and stores the result. refreshUserAgent reloads and
 * overwrites the preference but leaves the in-memory value unchanged.
 */
package com.renvelix.lancet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.talnero.core.lang.AppContext;

import funu.ContextProvider;

public class UserAgentManager {
    /**
     * Set around loads so that UserAgentCache returns the WebView default instead of calling back
     * into loadUserAgent.
     */
    public static volatile boolean loadingUserAgent;
    public static String userAgent;

    public static void refreshUserAgent() {
        loadingUserAgent = true;
        String ua = loadUserAgent(AppContext.getContext());
        loadingUserAgent = false;
        ContextProvider.getInstance().getPrimaryContext(AppContext.getContext()).getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit()
                .putString("key_ad_ua", ua).apply();
    }

    public static String getUserAgent(Context context) {
        String userAgent;
        if (!TextUtils.isEmpty(UserAgentManager.userAgent)) {
            return UserAgentManager.userAgent;
        } else {
            SharedPreferences sp = ContextProvider.getInstance().getPrimaryContext(context).getSharedPreferences("device_settings", Context.MODE_PRIVATE);
            userAgent = sp.getString("key_ad_ua", "");
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = loadUserAgent(context);
                ContextProvider.getInstance().getPrimaryContext(context).getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit()
                        .putString("key_ad_ua", userAgent).apply();
            }

            UserAgentManager.userAgent = userAgent;
            return userAgent;
        }

    }

    /**
     * Returns "" for a null context. Off the main thread it returns the http.agent property, or ""
     * if that is missing or denied. On the main thread it prefers UserAgentCache's result and
     * keeps the property value if that call throws.
     */
    public static String loadUserAgent(Context context) {
        String userAgent;

        if (context == null) {
            return "";
        }


        try {
            userAgent = System.getProperty("http.agent", "");
        } catch (SecurityException e) {
            userAgent = "";
        }

        if (userAgent == null) {
            userAgent = "";
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            return userAgent;
        }

        try {
            userAgent = UserAgentCache.getStoredUserAgent(context);
        } catch (Exception e) {
        }
        return userAgent;
    }
}
