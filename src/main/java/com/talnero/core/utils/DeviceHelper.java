package com.talnero.core.utils;

import android.graphics.Typeface;

/**
 * The device ids under their other name; DeviceHelper of the device package gives them.
 */
public class DeviceHelper extends com.talnero.core.utils.device.DeviceHelper {

    /**
     * Whether bold text should use the system's bold typeface: true where the default font has a
     * bold style of its own; elsewhere bold is drawn by the paint.
     */
    public static boolean useBoldTypeface() {
        return Typeface.create(Typeface.DEFAULT, Typeface.BOLD).isBold();
    }
}
