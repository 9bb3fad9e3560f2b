package funu;

import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;

import com.talnero.ads.AdSdkState;
import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The ads' clock: running once the ad SDK was started, it tells how long the app has run (ms);
 * and the ads' server requests' form: which mode the reservation server is asked in, and the app's
 * values that a request's URL carries.
 */
public class AdClock {

    public static boolean isActive() {
        return AdSdkState.isReady();
    }

    public static long getElapsedTime() {
        return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
    }

    /** 0 asks with the campaign id alone, in a header; any other mode posts the device's facts ("ad_request_mode", 1 by default). */
    public static int getMode() {
        return ConfigHelper.getIntConfig(ContextHolder.getContext(), "ad_request_mode", 1);
    }

    /** The URL with the app's package and version as its query. */
    public static String buildUrl(String url) {
        String[] container = com.talnero.ads.utils.CommonUtils.getContainerName().split("/", 2);
        Uri.Builder builder = Uri.parse(url).buildUpon().appendQueryParameter("app_id", container[0]);
        if (container.length > 1) {
            builder.appendQueryParameter("app_ver", container[1]);
        }
        return builder.build().toString();
    }
}
