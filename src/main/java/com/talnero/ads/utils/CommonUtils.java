package com.talnero.ads.utils;

import android.content.Context;
import android.database.Cursor;

import com.talnero.ads.ContextHolder;
import com.talnero.core.utils.Utils;

import java.io.Closeable;
import java.io.IOException;
import java.util.UUID;

/**
 * Small helpers of the ads part.
 */
public class CommonUtils {

    /** Closes the stream, if any, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Closes the cursor, if any, ignoring a failure to close. */
    public static void closeCursor(Cursor cursor) {
        Utils.close(cursor);
    }

    /** The status bar's height in pixels. */
    public static int getStatusBarHeight(Context context) {
        return Utils.getStatusBarHeight(context);
    }

    /** The bytes as lower-case hex, two characters a byte; null for null. */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** A new unique id, such as a report's tag. */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Whether the device is a phone or a tablet (a shorter side of 600dp or more). */
    public static com.talnero.core.utils.Utils.DEVICETYPE getDeviceType(Context context) {
        return com.talnero.core.utils.Utils.getDeviceType(context);
    }

    /**
     * The app that holds the ads, as its package and version ("video.watchit/1.0"): the user agent
     * that the ad tracking sends.
     */
    public static String getContainerName() {
        Context context = ContextHolder.getContext();
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return context.getPackageName() + "/" + version;
        } catch (Exception e) {
            return context.getPackageName();
        }
    }

    /** The country of the SIM card, as its ISO code; empty without one. */
    public static String getSimCountry(Context context) {
        android.telephony.TelephonyManager manager = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager == null ? null : manager.getSimCountryIso();
        return country == null ? "" : country;
    }

    /** The network the device is on ("WIFI", "MOBILE", ...); "NONE" without one. */
    public static String getNetworkInfo() {
        android.net.NetworkInfo info = com.talnero.core.net.NetUtils.getNetworkInfo(ContextHolder.getContext());
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    /** The query that the ads' report URLs carry besides their own: the network they went out on. */
    public static String getReportExtra() {
        return "net=" + getNetworkInfo();
    }

    /** Whether the ads' own fetches wait for Wi-Fi: the cloud's "ad_fetch_wifi_only", off by default. */
    public static boolean getRequestOption() {
        return com.talnero.core.ConfigHelper.getBooleanConfig(ContextHolder.getContext(), "ad_fetch_wifi_only", false);
    }
}
