package com.talnero.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talnero.core.Logger;

/**
 * Opens an app's page in the app market, carrying where the visit came from in the referrer.
 * Google Play is used when it is installed (or asked for); otherwise any market, then the web
 * page.
 */
public class MarketUtils {
    private static final String GP_PACKAGE = "com.android.vending";

    public static void openMarket(Context context, String packageName, String referrer, String utmSource, String utmMedium, boolean forceUseGp) {
        StringBuilder ref = new StringBuilder();
        appendParam(ref, "referrer", referrer);
        appendParam(ref, "utm_source", utmSource);
        appendParam(ref, "utm_medium", utmMedium);
        String query = "id=" + packageName + (ref.length() == 0 ? "" : "&referrer=" + Uri.encode(ref.toString()));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + query));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (forceUseGp || PackageUtils.isInstalled(context, GP_PACKAGE)) {
            intent.setPackage(GP_PACKAGE);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.w("MarketUtils", "no market for " + packageName + ": " + e);
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?" + query));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (Exception e2) {
                Logger.w("MarketUtils", "no browser: " + e2);
            }
        }
    }

    public static void openMarket(Context context, String packageName, String source, String portal, boolean forceUseGp) {
        openMarket(context, packageName, null, source, portal, forceUseGp);
    }

    public static void openAppMarket(Context context, String packageName, String channel, String portal, boolean forceUseGp) {
        openMarket(context, packageName, null, channel, portal, forceUseGp);
    }

    private static void appendParam(StringBuilder sb, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value);
        }
    }
}
