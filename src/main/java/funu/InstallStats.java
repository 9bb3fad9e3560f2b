/*
 * Static helpers that send install events through StatsReporter: an install-apk click, an install
 * of a rewarded app whose reward details are also saved by package name, and a generic install
 * record. Each builds an insertion-ordered map of string fields.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.ads.download.DownloadRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 安装相关的Stats上报工具类
 */
public class InstallStats {

    public static void reportInstallClick(Context context) {
        if (context == null) {
            return;
        }

        try {
            HashMap<String, String> map = new LinkedHashMap<>();
            // Uses the caller's simple class name, e.g. a context of class MainActivity gives
            // "MainActivity".
            map.put("from", context.getClass().getSimpleName());
            StatsReporter.onEvent(context, "UF_ClickInstallApk", map);

        } catch(Exception e) {
        }
    }

    public static void reportIncentiveInstall(Context context, DownloadRequest request) {
        if (context == null) {
            return;
        }

        try {
            // 获取应用内奖励
            HashMap<String, String> info = new LinkedHashMap<>();
            String previewInfo = request.getExtra("extra_reward_app");
            // Without the reward extra nothing is reported or saved.
            if (TextUtils.isEmpty(previewInfo)) {
                return;
            }
            JSONObject previewJson = new JSONObject(previewInfo);
            //安装方式 0—— 下载安装
            info.put("type", "0");
            // Two JSON fields are renamed for the event: reward becomes incentive_price and
            // pkg_size becomes apk_size.
            info.put("incentive_price", previewJson.optString("reward"));
            info.put("pkg_name", request.getPackageName());
            info.put("apk_id", previewJson.optString("apk_id"));
            info.put("apk_size", previewJson.optString("pkg_size"));
            info.put("ver_code", previewJson.optString("ver_code"));
            info.put("portal", context.getClass().getSimpleName());
            // Added to the saved JSON only, after info is built; the event carries the same name
            // as portal.
            previewJson.put("from", context.getClass().getSimpleName());
            com.talnero.core.Logger.log("AD.Stats", "Install_IncentiveAPP : " + info.toString());
            // The event is sent with the application context, then the reward JSON is stored in
            // the REWARD_APP settings under the package name.
            StatsReporter.onEvent(AppContext.get(), "Install_IncentiveAPP", info);
            // 缓存奖励信息
            new Settings(AppContext.get(), "REWARD_APP").set(request.getPackageName(), previewJson.toString());
        } catch(Exception e) {
        }
    }

    /** Reports an install of pkgName from the file at path, at its step (status) and of its kind (type). */
    public static void collectInstall(String pkgName, String path, String status, String type) {
        // No null check or catch here, unlike the two methods above, so failures reach the caller.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("pkg_name", pkgName);
        map.put("path", path);
        map.put("status", status);
        map.put("type", type);
        StatsReporter.onEvent(AppContext.get(), "Install_Collect", map);
    }
}
