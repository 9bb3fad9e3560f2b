package funu;

import android.content.Context;
import android.os.Build;

import com.talnero.core.utils.device.DeviceHelper;

/**
 * The device's id (DeviceHelper's), model and Android version.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getId(Context context) {
        return DeviceHelper.getDeviceId(context);
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}
