package funu;

import android.os.Process;
import android.os.SystemClock;

import com.talnero.ads.AdSdkState;

/**
 * The ads' clock: running once the ad SDK was started, it tells how long the app has run (ms).
 */
public class AdClock {

    public static boolean isActive() {
        return AdSdkState.isReady();
    }

    public static long getElapsedTime() {
        return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
    }
}
