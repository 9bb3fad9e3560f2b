package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;

/**
 * Reports each attempt to start a friend package: where it ran, the package, whether it
 * succeeded, and the failure reason when there is one.
 */
public class FriendStartReporter {

    public static void report(Context context, boolean background, String pkgName, boolean success, String reason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("background", String.valueOf(background));
        map.put("pkg_name", pkgName);
        map.put("result", String.valueOf(success));
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        StatsReporter.reportEvent(context, "start_friend_process", map);
    }
}
