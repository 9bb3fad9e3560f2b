/*
 * Stand-in for the OM SDK's device settings as the MoPub copy names them (the Open Measurement
 * SDK, which no registry serves; ad measurement is not rebuilt): SdkInitializer2 hands it the
 * application context, which it keeps.
 */
package funu;

import android.content.Context;

public final class DeviceSettings {
    private static Context context;

    private DeviceSettings() {
    }

    public static void init(Context value) {
        context = value.getApplicationContext();
    }
}
