/*
 * Builds a JSON string of the milliseconds elapsed since the app's first install and last update,
 * plus a fixed version value, and caches both package timestamps in static fields.
 */
package funu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talnero.ads.ContextHolder;

import org.json.JSONObject;

public class AppTimingInfo {
    private static long firstInstallTime;
    private static long lastUpdateTime;

    public static String getTimingJson() {
        JSONObject json = new JSONObject();
        try {
            Context context = ContextHolder.getContext();

            // The lookup runs again while either cached time is still zero; on any exception the
            // partly filled object is still returned.
            if (firstInstallTime == 0 || lastUpdateTime == 0) {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 16384);

                firstInstallTime = info.firstInstallTime;
                lastUpdateTime = info.lastUpdateTime;
            }
            json.put("i_ms", System.currentTimeMillis() - firstInstallTime);
            json.put("u_ms", System.currentTimeMillis() - lastUpdateTime);
            json.put("sdk_ver", 4050418);

        } catch (Exception e) {
        }
        return json.toString();
    }
}
