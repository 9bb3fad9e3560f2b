/*
 * Runs a FloatGuideErrorCallback for the given context through TaskExecutor after 800 ms.
 */
package funu;

import android.content.Context;

public class SplashLauncher {
    public static void launchSplash(Context context) {
        TaskExecutor.executeDelayed(new FloatGuideErrorCallback(context), 800L);
    }
}
