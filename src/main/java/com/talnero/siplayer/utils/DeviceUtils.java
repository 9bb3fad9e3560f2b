package com.talnero.siplayer.utils;

import android.content.Context;

import com.talnero.core.utils.Utils;

/** The device as the player sees it. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A tablet: the player's menus then take the screen's shorter side. */
    public static boolean isPad(Context context) {
        return Utils.getDeviceType(context) == Utils.DEVICETYPE.DEVICE_PAD;
    }
}
