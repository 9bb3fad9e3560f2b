package funu;

import android.content.Context;
import android.os.Environment;

/**
 * What the device offers to a page of local content.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Whether the device's shared storage is mounted, so that its content can be listed. */
    public static boolean isEnabled(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
