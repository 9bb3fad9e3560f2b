package com.talnero.ads.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.talnero.ads.ContextHolder;
import com.talnero.core.utils.device.DeviceHelper;

import java.util.TimeZone;

/**
 * The device facts that the ads' requests carry.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return DeviceHelper.getDeviceId(context);
    }

    public static String getAndroidId(Context context) {
        return DeviceHelper.getAndroidId(context);
    }

    public static String getGaid(Context context) {
        return DeviceHelper.getGaid(context);
    }

    public static boolean is64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    /** The Wi-Fi interface's hardware address; empty when the system hides it. */
    public static String getMacAddress(Context context) {
        String mac = DeviceHelper.getMacAddress(context);
        return mac == null ? "" : mac;
    }

    /** The phone's IMEI; empty when the app may not read it. */
    public static String getImei(Context context) {
        String imei = DeviceHelper.getImei(context);
        return imei == null ? "" : imei;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** How many SIM slots the device has. */
    public static int getSimCount(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? manager.getPhoneCount() : 1;
    }

    /** How many SIMs are active; 0 when the app may not read them. */
    public static int getActiveSimCount(Context context) {
        try {
            SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            return manager == null ? 0 : manager.getActiveSubscriptionInfoCount();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The memory free for apps, in bytes. */
    public static long getAvailableRam(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info == null ? 0 : info.availMem;
    }

    /** The device's whole memory, in bytes. */
    public static long getTotalRam() {
        ActivityManager.MemoryInfo info = memoryInfo(ContextHolder.getContext());
        return info == null ? 0 : info.totalMem;
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info;
    }
}
