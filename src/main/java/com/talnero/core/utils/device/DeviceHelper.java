package com.talnero.core.utils.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * Ids of this device. Without Google's services the advertising id is a random id made once per
 * install and kept, as the system's own id would be; ids the system refuses read as null.
 */
public class DeviceHelper {
    private static final String SETTINGS = "device_settings";

    private static String storedId(Context context, String key) {
        Settings settings = new Settings(context, SETTINGS);
        String id = settings.get(key);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            settings.set(key, id);
        }
        return id;
    }

    public static String getGAID(Context context) {
        return storedId(context, "gaid");
    }

    public static String getGaid(Context context) {
        return getGAID(context);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
    }

    /** The Android id, or a kept random id when the system gives none. */
    public static String getDeviceId(Context context) {
        String id = getAndroidId(context);
        return TextUtils.isEmpty(id) ? storedId(context, "device_id") : id;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getImei();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    /** The wifi interface's hardware address, as aa:bb:cc:dd:ee:ff, or null. */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format(Locale.US, "%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public static boolean isLowEndDevice() {
        Context context = AppContext.getContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** Checks for devices whose storage needs other paths than a plain file. */
    public static class Compat {
        /** With scoped storage (Android 10 on) a media file's path can't be read: load through its item. */
        public static boolean shouldLoadByItem() {
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
        }
    }
}
