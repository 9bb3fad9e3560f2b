package com.renvelix.lancet;

import android.content.Context;

import com.talnero.core.lang.AppContext;

import funu.ContextProvider;

/**
 * Told when the WebView's user agent has changed: the user agent that UserAgentManager keeps, in
 * memory and stored, is dropped, so that the next read loads the new one.
 */
public class UserAgentHook {

    public static void onUserAgentUpdated() {
        UserAgentManager.userAgent = null;
        ContextProvider.getInstance().getPrimaryContext(AppContext.getContext())
                .getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit().remove("key_ad_ua").apply();
    }
}
