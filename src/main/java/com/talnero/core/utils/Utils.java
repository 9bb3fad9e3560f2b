package com.talnero.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Screen, activity, stream and id helpers shared by the whole app.
 */
public class Utils {
    private static final String TAG = "Utils";

    public enum DEVICETYPE {
        DEVICE_PHONE, DEVICE_PAD
    }

    /** A tablet is a screen whose shorter side is at least 600dp. */
    public static DEVICETYPE getDeviceType(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600 ? DEVICETYPE.DEVICE_PAD : DEVICETYPE.DEVICE_PHONE;
    }

    public static DEVICETYPE detectDeviceType(Activity activity) {
        return getDeviceType(activity);
    }

    /**
     * Android 8.0 throws when a translucent activity asks for a fixed orientation; the request
     * is dropped there.
     */
    public static void fixRequestOrientation(Activity activity, int orientation) {
        try {
            activity.setRequestedOrientation(orientation);
        } catch (IllegalStateException e) {
            Logger.w(TAG, "fixRequestOrientation: " + e.getMessage());
        }
    }

    public static void setScreenOrientation(Activity activity, int orientation) {
        fixRequestOrientation(activity, orientation);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return systemDimen(AppContext.getContext(), "navigation_bar_height");
    }

    /** The screen height less the status bar. */
    public static int getContentHeight(Context context) {
        return getScreenHeight(context) - getStatusBarHeight(context);
    }

    /** The activity that the context is or wraps, or null. */
    public static Activity getActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        return null;
    }

    public static Activity getActivityFromContext(Context context) {
        return getActivity(context);
    }

    public static boolean isDestroyed(Activity activity) {
        return activity.isDestroyed();
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    /** True when the activity is gone, finishing or destroyed. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String createUniqueId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String createSessionId() {
        return createUniqueId();
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void close(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                Logger.w(TAG, "close cursor: " + e.getMessage());
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.d(TAG, "close: " + e.getMessage());
            }
        }
    }

    /** The stream's bytes as UTF-8 text; closes the stream when asked. */
    public static String readStream(InputStream in, boolean close) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            if (close) {
                closeQuietly(in);
            }
        }
    }

    /** The user agent that tracker requests carry. */
    public static String getTrackerParam() {
        return System.getProperty("http.agent");
    }

    /** Requests a tracker URL once; the answer is not read. */
    public static void reportTracker(String url, String userAgent) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            Logger.d(TAG, "reportTracker " + url + " -> " + conn.getResponseCode());
        } catch (Exception e) {
            Logger.w(TAG, "reportTracker " + url + ": " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Whether the device tells its region: the SIM's country, or else the mobile network's. A
     * device with neither (no SIM, Wi-Fi only) is not in a known region.
     */
    public static boolean isSupportedRegion(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return false;
        }
        return !TextUtils.isEmpty(telephony.getSimCountryIso()) || !TextUtils.isEmpty(telephony.getNetworkCountryIso());
    }
}
